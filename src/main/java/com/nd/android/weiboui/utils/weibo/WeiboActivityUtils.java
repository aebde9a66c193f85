package com.nd.android.weiboui.utils.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.android.weibo.bean.hot.HotWbTopInfo;
import com.nd.android.weibo.bean.microblog.MicroblogFoldInfo;
import com.nd.android.weibo.bean.microblog.attach.MicroblogGeographyInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.activity.CircleSelectActivity;
import com.nd.android.weiboui.activity.HistorySelectActivity;
import com.nd.android.weiboui.activity.HotWeiboActivity;
import com.nd.android.weiboui.activity.MicroblogCommentActivity;
import com.nd.android.weiboui.activity.MicroblogComposeActivity;
import com.nd.android.weiboui.activity.MicroblogDetailActivity;
import com.nd.android.weiboui.activity.MicroblogFoldActivity;
import com.nd.android.weiboui.activity.MicroblogHomePageActivity;
import com.nd.android.weiboui.activity.MicroblogMainActivity;
import com.nd.android.weiboui.activity.MicroblogOpenCmpActivity;
import com.nd.android.weiboui.activity.MicroblogPrivacyMemberManagerActivity;
import com.nd.android.weiboui.activity.MicroblogPrivacySettingActivity;
import com.nd.android.weiboui.activity.MicroblogTopicListActivity;
import com.nd.android.weiboui.activity.MyHistoryListActivity;
import com.nd.android.weiboui.activity.RelationshipActivity;
import com.nd.android.weiboui.activity.SelectTopicActivity;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.android.weiboui.utils.common.ToastUtils3;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.blacklistlibrary.aspect.CheckPullBlackAspect;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.im_adapter.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social.rbac.aspect.RbacAspect;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.weibo.WeiboComponent;
import com.nd.weibo.WeiboHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import utils.AfWebViewUtils;
import utils.EventAspect;
import utils.wbAtUtils.WbAtView;

public class WeiboActivityUtils {
    /**
     * Each of these holds the static part for one checked method's execution. They are null until
     * ajc$preClinit runs from the static initializer, and Factory.makeJP reads them on every gated
     * call, so that order must be kept.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_10 = null;
    private static JoinPoint.StaticPart ajc$tjp_11 = null;
    private static JoinPoint.StaticPart ajc$tjp_12 = null;
    private static JoinPoint.StaticPart ajc$tjp_13 = null;
    private static JoinPoint.StaticPart ajc$tjp_14 = null;

    static {
        // This runs before any static method of the class can be called, so every ajc$tjp field is
        // set before an entry method builds its JoinPoint.
        ajc$preClinit();
    }

    // Builds the join point descriptors used by the woven aspect calls below.
    private static void ajc$preClinit() {
        // The Factory records the source file name and the declaring class, and every signature
        // made from it carries both.
        Factory factory = new Factory("WeiboActivityUtils.java", WeiboActivityUtils.class);
        // Each makeSJP pairs the "method-execution" kind with a signature made of a modifiers
        // string, the method name, the declaring type, colon-separated parameter types and names,
        // empty exceptions and the return type. The type and name lists must match the real
        // parameters in count and order.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("a", "toEditCommentActivityForResult", "com.nd.android.weiboui.utils.weibo.WeiboActivityUtils", "android.content.Context:com.nd.android.weiboui.bean.MicroblogInfoExt:java.lang.String:java.lang.String:boolean:int:java.lang.String", "context:microblog:commentId:content:isFromDetail:requestCode:bizId", "", "void"), 257);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("a", "doToEditCommentActivityForResult", "com.nd.android.weiboui.utils.weibo.WeiboActivityUtils", "long:android.content.Context:com.nd.android.weiboui.bean.MicroblogInfoExt:java.lang.String:java.lang.String:boolean:int:java.lang.String", "userId:context:microblog:commentId:content:isFromDetail:requestCode:bizId", "", "void"), 264);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toMicroblogForwardActivity", "com.nd.android.weiboui.utils.weibo.WeiboActivityUtils", "android.content.Context:com.nd.android.weiboui.bean.MicroblogInfoExt:boolean:boolean:java.lang.String", "context:microblog:isNeedForwardBroadcast:forceCloseSelectCircle:bizId", "", "void"), 307);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("a", "doToMicroblogForwardActivity", "com.nd.android.weiboui.utils.weibo.WeiboActivityUtils", "long:android.content.Context:com.nd.android.weiboui.bean.MicroblogInfoExt:boolean:boolean:java.lang.String", "userId:context:microblog:isNeedForwardBroadcast:forceCloseSelectCircle:bizId", "", "void"), 313);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toMicroblogComposeActivity", "com.nd.android.weiboui.utils.weibo.WeiboActivityUtils", "android.content.Context:java.lang.String:com.nd.android.weibo.bean.user.MicroblogScope:boolean:java.lang.String:java.lang.String", "context:content:scope:forceCloseSelectCircle:tagName:bizId", "", "void"), 393);
        // ajc$tjp_13 and ajc$tjp_14 describe the two toHotWeiboActivity overloads, which only
        // their parameter lists tell apart.
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toHotWeiboActivity", "com.nd.android.weiboui.utils.weibo.WeiboActivityUtils", "android.content.Context:java.util.ArrayList:int", "context:hotWbTopInfos:hotType", "", "void"), 702);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toHotWeiboActivity", "com.nd.android.weiboui.utils.weibo.WeiboActivityUtils", "android.content.Context:java.util.ArrayList:int:java.lang.String:java.lang.String:java.lang.String", "context:hotWbTopInfos:hotType:scopeType:scopeId:bizId", "", "void"), 732);
    }

    public WeiboActivityUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void openUserHomePage(Context context, long uid) {
        // Any one of three conditions stops the call: a uid of 0, WeiboHelper reporting avatar
        // clicks disabled, or the component property turning avatar clicks off.
        if (uid == 0 || WeiboHelper.isAvatarClickDisabled() || !WeiboComponent.PROPERTY_ABLE_TO_CLICK_AVATAR) {
            return;
        }
        if (TextUtils.isEmpty(WeiboComponent.PROPERTY_ON_CLICK_AVATAR)) {
            Intent intent = new Intent(context, MicroblogHomePageActivity.class);
            intent.putExtra("uid", uid);
            context.startActivity(intent);
            return;
        }
        AppFactory.instance().goPage(context, WeiboComponent.PROPERTY_ON_CLICK_AVATAR + "?uid=" + uid);
    }

    /**
     * This delegates with a fresh ViewConfig whose forceCloseSelectCircle is false, so the detail
     * screen receives both the flag and a config object.
     */
    public static void toMicroblogDetailActivity(Context context, MicroblogInfoExt microblog, boolean isAutoScrollToComment, boolean isFromPraiseList) {
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.forceCloseSelectCircle = false;
        toMicroblogDetailWithConfig(context, microblog, isAutoScrollToComment, isFromPraiseList, viewConfig);
    }

    /**
     * This is the same launch as toMicroblogDetailWithConfig, except that no MICROBLOGVIEW_CONFIG
     * extra is set and the close flag is fixed to false.
     */
    public static void openMicroblogDetail(Context context, MicroblogInfoExt microblog, boolean isAutoScrollToComment, boolean isFromPraiseList) {
        // It returns quietly for a null context, a null microblog, a mid of 0 or below, or a
        // microblog with no user.
        if (context == null || microblog == null || microblog.getMid() <= 0 || microblog.getUser() == null) {
            return;
        }
        Intent intent = new Intent(context, MicroblogDetailActivity.class);
        intent.putExtra("topicinfo", microblog);
        intent.putExtra("isAutoScrollToComment", isAutoScrollToComment);
        intent.putExtra("from_msg_praise_list", isFromPraiseList);
        intent.putExtra("COMPOSE_FORCE_CLOSE_SELECT_CIRCLE", false);
        context.startActivity(intent);
        // The microblog is marked viewed and the statistics event is sent only after
        // startActivity, and only for a microblog that passed the guard.
        PraiseUtils.onMicroblogViewed(context, microblog);
        Map eventParams = new MapScriptable<>();
        eventParams.put("category", microblog.getCategory());
        EventAspect.statisticsEvent(context, "social_weibo_view_microblog_detail", eventParams);
    }

    public static void toMicroblogDetailWithConfig(Context context, MicroblogInfoExt microblog, boolean isAutoScrollToComment, boolean isFromPraiseList, ViewConfig viewConfig) {
        if (context == null || microblog == null || microblog.getMid() <= 0 || microblog.getUser() == null) {
            return;
        }
        Intent intent = new Intent(context, MicroblogDetailActivity.class);
        intent.putExtra("topicinfo", microblog);
        intent.putExtra("isAutoScrollToComment", isAutoScrollToComment);
        intent.putExtra("from_msg_praise_list", isFromPraiseList);
        // The close flag is read from viewConfig, which the guard does not check, so viewConfig
        // must be non-null. The whole config also travels as an extra.
        intent.putExtra("COMPOSE_FORCE_CLOSE_SELECT_CIRCLE", viewConfig.forceCloseSelectCircle);
        intent.putExtra("MICROBLOGVIEW_CONFIG", viewConfig);
        context.startActivity(intent);
        PraiseUtils.onMicroblogViewed(context, microblog);
        Map eventParams = new MapScriptable<>();
        eventParams.put("category", microblog.getCategory());
        EventAspect.statisticsEvent(context, "social_weibo_view_microblog_detail", eventParams);
    }

    /**
     * This opens the detail screen by id alone. Unlike the object-based variants, it has no mid or
     * user check and does not mark the microblog viewed; the statistics category comes from the
     * caller.
     */
    public static void toMicroblogDetailById(Context context, String tweetId, String category) {
        if (context != null) {
            Intent intent = new Intent(context, MicroblogDetailActivity.class);
            intent.putExtra("tweet_id", tweetId);
            context.startActivity(intent);
            Map eventParams = new MapScriptable<>();
            eventParams.put("category", category);
            EventAspect.statisticsEvent(context, "social_weibo_view_microblog_detail", eventParams);
        }
    }

    /**
     * Plain launch: not from detail, requestCode -1 so no result is asked for, and an empty
     * bizContextId.
     */
    public static void toEditCommentActivity(Context context, MicroblogInfoExt microblog, String commentId, String content) {
        toEditCommentActivityForResult(context, microblog, commentId, content, false, -1, "");
    }

    /**
     * Same as toEditCommentActivity, but the caller's bizContextId is passed through.
     */
    public static void toEditCommentActivityWithBizId(Context context, MicroblogInfoExt microblog, String commentId, String content, String bizContextId) {
        toEditCommentActivityForResult(context, microblog, commentId, content, false, -1, bizContextId);
    }

    /**
     * This asks for a result with the given requestCode and marks the launch as coming from
     * detail, which reaches the comment screen as isFromOutside true.
     */
    public static void toEditCommentActivityAndRecord(Context context, MicroblogInfoExt microblog, String commentId, String content, int requestCode, String bizContextId) {
        // This method records the statistics event right after the gated call, whatever that call
        // ends up doing.
        toEditCommentActivityForResult(context, microblog, commentId, content, true, requestCode, bizContextId);
        if (microblog != null) {
            // An empty commentId means a new comment and a non-empty one means a reply to that
            // comment; this picks the event name.
            if (TextUtils.isEmpty(commentId)) {
                MicroblogUtils.statisticsActionEvent(context, "social_weibo_action_write_comment", microblog.getId(), microblog.getUid());
            } else {
                MicroblogUtils.statisticsActionEvent(context, "social_weibo_action_reply_comment", microblog.getId(), microblog.getUid());
            }
        }
    }

    // Body run by the RBAC closure once the permission check passes.
    static final void proceedToEditCommentActivityForResult(Context context, MicroblogInfoExt microblog, String commentId, String content, boolean isFromDetail, int requestCode, String bizContextId, JoinPoint joinPoint) {
        // The microblog author's uid is handed to the blacklist stage as the uid to check.
        doToEditCommentActivityForResult(microblog.getUser().getUid(), context, microblog, commentId, content, isFromDetail, requestCode, bizContextId);
    }

    /**
     * Private entry shared by the three comment variants. The annotation names the permission code
     * and component, and the body boxes the primitives and packs the arguments in declaration
     * order for RbacAspect.checkRbac.
     */
    @RbacCheck(code = "com.nd.social.weibo_interaction_comment_button", componentId = "com.nd.social.weibo")
    private static void toEditCommentActivityForResult(Context context, MicroblogInfoExt microblog, String commentId, String content, boolean isFromDetail, int requestCode, String bizContextId) {
        try {
            // The JoinPoint has null this and target because the method is static, and carries the
            // boxed arguments in declaration order.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null, new Object[]{context, microblog, commentId, content, Conversions.booleanObject(isFromDetail), Conversions.intObject(requestCode), bizContextId});
            RbacAspect rbacAspect = RbacAspect.aspectOf();
            // The closure array repeats the arguments and puts the JoinPoint last. Its layout must
            // stay in step with the parameter list.
            Object[] objArr = {context, microblog, commentId, content, Conversions.booleanObject(isFromDetail), Conversions.intObject(requestCode), bizContextId, joinPoint};
            rbacAspect.checkRbac(new FeatureSupport(objArr).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves unchanged through sneakyThrow. The throw
            // keyword is only there for Java's flow analysis.
            throw sneakyThrow(throwable);
        }
    }

    // Body run by the blacklist closure once the check passes.
    static final void startEditCommentActivity(long userId, Context context, MicroblogInfoExt microblog, String commentId, String content, boolean isFromDetail, int requestCode, String bizContextId, JoinPoint joinPoint) {
        // A guest gets a toast and the login page, and the comment screen does not open.
        if (context == null || microblog == null || rejectGuestIfNeeded(context)) {
            return;
        }
        Intent intent = new Intent(context, MicroblogCommentActivity.class);
        // isFromDetail travels under the key isFromOutside.
        intent.putExtra("bizContextId", bizContextId);
        intent.putExtra("isFromOutside", isFromDetail);
        // comment_id and comment are added only when non-empty, so the comment screen finds the
        // extras absent rather than holding empty strings.
        if (!TextUtils.isEmpty(commentId)) {
            intent.putExtra("comment_id", commentId);
        }
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra("comment", content);
        }
        intent.putExtra("topicinfo", microblog);
        // The context may be a theme wrapper; an activity is needed to get a result back
        Activity activity = null;
        try {
            // contextThemeWrapperToActivity may throw IllegalArgumentException. It is caught so
            // activity stays null and the launch falls back to startActivity.
            activity = StyleUtils.contextThemeWrapperToActivity(context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // A result is requested only when requestCode is not -1 and an Activity was found. For
        // example, requestCode 5 from a context that is not an Activity still opens the screen,
        // but no result comes back.
        if (requestCode != -1 && activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @PullBlackCheckAsyn
    private static void doToEditCommentActivityForResult(@PullBlackUid long userId, @PullBlackActivity Context context, MicroblogInfoExt microblog, String commentId, String content, boolean isFromDetail, int requestCode, String bizContextId) {
        try {
            // The uid is boxed first, matching the parameter order recorded in ajc$tjp_1.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, null, null, new Object[]{Conversions.longObject(userId), context, microblog, commentId, content, Conversions.booleanObject(isFromDetail), Conversions.intObject(requestCode), bizContextId});
            CheckPullBlackAspect checkPullBlackAspect = CheckPullBlackAspect.aspectOf();
            Object[] objArr = {Conversions.longObject(userId), context, microblog, commentId, content, Conversions.booleanObject(isFromDetail), Conversions.intObject(requestCode), bizContextId, joinPoint};
            // The closure array starts with the boxed uid and ends with the JoinPoint, mirroring
            // the method's parameters.
            checkPullBlackAspect.checkBlackAsyn(new toEditCommentAsynClosure(objArr).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void proceedToMicroblogForwardActivity(Context context, MicroblogInfoExt microblog, boolean isNeedForwardBroadcast, boolean forceCloseSelectCircle, String bizContextId, JoinPoint joinPoint) {
        // The author's uid is read through microblog.getUser() before any null check, so microblog
        // and its user must be non-null by this point.
        doToMicroblogForwardActivity(microblog.getUser().getUid(), context, microblog, isNeedForwardBroadcast, forceCloseSelectCircle, bizContextId);
    }

    /**
     * Public forward entry. It has the same two-stage shape as comment editing, with the forward
     * permission code.
     */
    @RbacCheck(code = "com.nd.social.weibo_interaction_forward_button", componentId = "com.nd.social.weibo")
    public static void toMicroblogForwardActivity(Context context, MicroblogInfoExt microblog, boolean isNeedForwardBroadcast, boolean forceCloseSelectCircle, String bizContextId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, null, null, new Object[]{context, microblog, Conversions.booleanObject(isNeedForwardBroadcast), Conversions.booleanObject(forceCloseSelectCircle), bizContextId});
            RbacAspect rbacAspect = RbacAspect.aspectOf();
            Object[] objArr = {context, microblog, Conversions.booleanObject(isNeedForwardBroadcast), Conversions.booleanObject(forceCloseSelectCircle), bizContextId, joinPoint};
            rbacAspect.checkRbac(new ToMicroblogForwardClosure(objArr).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void startMicroblogForwardActivity(long userId, Context context, MicroblogInfoExt microblog, boolean isNeedForwardBroadcast, boolean forceCloseSelectCircle, String bizContextId, JoinPoint joinPoint) {
        // A null context or microblog, or a guest user, ends the call before any check on the
        // microblog.
        if (context == null || microblog == null || rejectGuestIfNeeded(context)) {
            return;
        }
        // A non-zero value from MicroblogComposeChecker is a message id that is shown through
        // ToastUtils3 and stops the launch; 0 lets forwarding go on.
        int errMsg = MicroblogComposeChecker.getForwardErrorMsg(microblog);
        if (errMsg != 0) {
            ToastUtils3.show(context, errMsg);
            return;
        }
        Intent intent = new Intent(context, MicroblogComposeActivity.class);
        intent.putExtra("bizContextId", bizContextId);
        intent.putExtra("topicinfo", microblog);
        // When rootStatus is non-zero, the compose text is prefilled with "//", the author's
        // mention tag from WbAtView.getMTagString, ":" and the microblog's content. When
        // rootStatus is 0, no content extra is set.
        if (microblog.getRootStatus() != 0) {
            StringBuilder contentBuilder = new StringBuilder();
            contentBuilder.append("//").append(WbAtView.getMTagString(microblog.getUser().getNickname(), microblog.getUid())).append(":").append(microblog.getContent());
            intent.putExtra("content", contentBuilder.toString());
        }
        intent.putExtra("isNeedForwardBroadcast", isNeedForwardBroadcast);
        intent.putExtra("COMPOSE_FORCE_CLOSE_SELECT_CIRCLE", forceCloseSelectCircle);
        context.startActivity(intent);
        // The forward event is recorded with no parameters, after the screen has been started.
        EventAspect.statisticsEvent(context, "social_weibo_action_forward", null);
    }

    @PullBlackCheckAsyn
    private static void doToMicroblogForwardActivity(@PullBlackUid long userId, @PullBlackActivity Context context, MicroblogInfoExt microblog, boolean isNeedForwardBroadcast, boolean forceCloseSelectCircle, String bizContextId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, null, null, new Object[]{Conversions.longObject(userId), context, microblog, Conversions.booleanObject(isNeedForwardBroadcast), Conversions.booleanObject(forceCloseSelectCircle), bizContextId});
            CheckPullBlackAspect checkPullBlackAspect = CheckPullBlackAspect.aspectOf();
            Object[] objArr = {Conversions.longObject(userId), context, microblog, Conversions.booleanObject(isNeedForwardBroadcast), Conversions.booleanObject(forceCloseSelectCircle), bizContextId, joinPoint};
            // The closure array mirrors the five arguments plus the uid in front and the JoinPoint
            // last, as in the comment path.
            checkPullBlackAspect.checkBlackAsyn(new toMicroblogForwardAsynClosure(objArr).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wrapper that keeps forceCloseSelectCircle false and passes the tag through.
     */
    public static void toMicroblogComposeWithTag(Context context, String content, MicroblogScope scope, String tagName, String bizContextId) {
        toMicroblogComposeActivity(context, content, scope, false, tagName, bizContextId);
    }

    /**
     * The empty tag name here means the compose screen gets no microblogTagName extra.
     */
    public static void toMicroblogComposeWithBizId(Context context, String content, MicroblogScope scope, String bizContextId) {
        toMicroblogComposeActivity(context, content, scope, false, "", bizContextId);
    }

    /**
     * Both the tag and bizContextId are empty; only the close flag comes from the caller.
     */
    public static void toMicroblogComposeWithCloseFlag(Context context, String content, MicroblogScope scope, boolean forceCloseSelectCircle) {
        toMicroblogComposeActivity(context, content, scope, forceCloseSelectCircle, "", "");
    }

    /**
     * A null context makes this a no-op. Content, tag and scope extras are each added only when
     * present, but bizContextId and the close flag are always put.
     */
    static final void startMicroblogComposeActivity(Context context, String content, MicroblogScope scope, boolean forceCloseSelectCircle, String tagName, String bizContextId, JoinPoint joinPoint) {
        if (context != null) {
            if (rejectGuestIfNeeded(context)) {
                return;
            }
            Intent intent = new Intent(context, MicroblogComposeActivity.class);
            intent.putExtra("bizContextId", bizContextId);
            if (!TextUtils.isEmpty(content)) {
                intent.putExtra("content", content);
            }
            if (!TextUtils.isEmpty(tagName)) {
                intent.putExtra("microblogTagName", tagName);
            }
            if (scope != null) {
                intent.putExtra("microblogScope", scope);
            }
            intent.putExtra("COMPOSE_FORCE_CLOSE_SELECT_CIRCLE", forceCloseSelectCircle);
            context.startActivity(intent);
        }
    }

    /**
     * Compose entry, gated by the create permission code. Unlike comment and forward, it has no
     * blacklist stage.
     */
    @RbacCheck(code = "com.nd.social.weibo.createweibo_button", componentId = "com.nd.social.weibo")
    public static void toMicroblogComposeActivity(Context context, String content, MicroblogScope scope, boolean forceCloseSelectCircle, String tagName, String bizContextId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, null, null, new Object[]{context, content, scope, Conversions.booleanObject(forceCloseSelectCircle), tagName, bizContextId});
            RbacAspect rbacAspect = RbacAspect.aspectOf();
            Object[] objArr = {context, content, scope, Conversions.booleanObject(forceCloseSelectCircle), tagName, bizContextId, joinPoint};
            // The closure array holds the six arguments with the boolean boxed and the JoinPoint
            // appended last.
            rbacAspect.checkRbac(new ToMicroblogComposeClosure(objArr).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * This starts from ViewConfig.createTopicListConfig and stores bizContextId on that config
     * before launching.
     */
    public static void toMicroblogTopicList(Context context, String tagName, MicroblogScope scope, String bizContextId) {
        ViewConfig vc = ViewConfig.createTopicListConfig();
        vc.bizContextId = bizContextId;
        startMicroblogTopicList(context, tagName, scope, vc);
    }

    /**
     * A null scope or a null viewConfig is simply left out of the intent, while tagName is put as
     * given, even if null. The topic view event is recorded after every launch.
     */
    public static void startMicroblogTopicList(Context context, String tagName, MicroblogScope scope, ViewConfig viewConfig) {
        Intent intent = new Intent();
        intent.setClass(context, MicroblogTopicListActivity.class);
        intent.putExtra("tags_name", tagName);
        if (scope != null) {
            intent.putExtra("microblogScope", scope);
        }
        if (viewConfig != null) {
            intent.putExtra("MICROBLOGVIEW_CONFIG", viewConfig);
        }
        context.startActivity(intent);
        EventAspect.statisticsEvent(context, "social_weibo_view_topic_microblog", null);
    }

    /**
     * Scope and fold info are put exactly as given, nulls included.
     */
    public static void toMicroblogFoldActivity(Context context, MicroblogScope scope, MicroblogFoldInfo foldInfo) {
        Intent intent = new Intent();
        intent.setClass(context, MicroblogFoldActivity.class);
        intent.putExtra("microblogScope", scope);
        intent.putExtra("microblog_fold_info", foldInfo);
        context.startActivity(intent);
    }

    /**
     * Guests are sent to login instead. Otherwise pos and uid go to RelationshipActivity, and its
     * result comes back to activity under requestCode.
     */
    public static void toRelationshipActivity(Activity activity, int pos, long uid, int requestCode) {
        if (WeiboHelper.isGuest()) {
            toLoginPage(activity);
            return;
        }
        Intent intent = new Intent(activity, RelationshipActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("uid", uid);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void toSelectTopicActivity(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectTopicActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void toMicroblogPrivacySetting(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MicroblogPrivacySettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The manager type travels unchanged under param_friends_privacy_manager_type.
     */
    public static void toPrivacyMemberManager(Activity activity, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, MicroblogPrivacyMemberManagerActivity.class);
        intent.putExtra("param_friends_privacy_manager_type", type);
        activity.startActivity(intent);
    }

    /**
     * Marked for API 26 because of startForegroundService. CommonUtils.needAdapt chooses between a
     * foreground start and a plain startService.
     */
    @RequiresApi(api = 26)
    public static void startPostTweetService(Context ctx, PostParam postParam, List<MicroblogScope> scopeList) {
        Intent intent = new Intent(ctx, PostTweetService.class);
        intent.putExtra("postParam", postParam);
        if (scopeList != null) {
            // The list is cast to Serializable, so the caller's List implementation must be
            // serializable, as ArrayList is.
            intent.putExtra("scopeList", (Serializable) scopeList);
        }
        if (CommonUtils.needAdapt(ctx)) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }
    }

    /**
     * Like startPostTweetService, but it also adds the microblog under topicinfo when non-null and
     * always sets is_resend.
     */
    @RequiresApi(api = 26)
    public static void startPostTweetServiceForResend(Context ctx, PostParam postParam, List<MicroblogScope> scopeList, MicroblogInfoExt infoExt, boolean isReSend) {
        Intent intent = new Intent(ctx, PostTweetService.class);
        intent.putExtra("postParam", postParam);
        if (scopeList != null) {
            intent.putExtra("scopeList", (Serializable) scopeList);
        }
        if (infoExt != null) {
            intent.putExtra("topicinfo", infoExt);
        }
        intent.putExtra("is_resend", isReSend);
        if (CommonUtils.needAdapt(ctx)) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }
    }

    @RequiresApi(api = 26)
    public static void startPostTweetServiceWithInfo(Context ctx, PostParam postParam, List<MicroblogScope> scopeList, MicroblogInfoExt infoExt) {
        // This is the resend variant with is_resend fixed to false.
        startPostTweetServiceForResend(ctx, postParam, scopeList, infoExt, false);
    }

    /**
     * Picks the contact-picker page. A configured PROPERTY_ON_CLICK_AT takes priority; otherwise
     * the IM contact chooser is used if the app can open it, and the built-in relation page if
     * not.
     */
    public static void toAtContactChoose(final Activity activity, final int requestCode, String bizContextId) {
        String uri = WeiboComponent.PROPERTY_ON_CLICK_AT;
        if (TextUtils.isEmpty(uri)) {
            if (AppFactory.instance().getIApfPage().urlAvailable("cmp://com.nd.social.im/contact_choose")) {
                uri = "cmp://com.nd.social.im/contact_choose";
            } else {
                uri = "cmp://com.nd.social.weibo/weiboRelationPage";
            }
        } else if (!TextUtils.isEmpty(bizContextId)) {
            if (uri.contains("?")) {
                uri = uri + "&bizContextId=" + bizContextId;
            } else {
                uri = uri + "?bizContextId=" + bizContextId;
            }
        }
        // The anonymous listener gives the framework the request code and the activity that should
        // receive the result.
        AppFactory.instance().goPageForResult(new PageUri(uri), new ICallBackListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return activity;
            }
        });
    }

    /**
     * Every extra is set as given, and users is cast to Serializable. The screen is started only
     * for a result, so a requestCode of -1 opens nothing.
     */
    public static void toCircleSelectActivity(Activity activity, boolean isNeedCircle, ArrayList<MicroblogScope> selectedScopeList, int publishType, List<Long> users, boolean isCustomFollowGroup, boolean isCanResultNull, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, CircleSelectActivity.class);
            intent.putExtra("params_is_need_circle", isNeedCircle);
            intent.putExtra("selected_scopes", selectedScopeList);
            intent.putExtra("prrams_is_custom_folloew_group", isCustomFollowGroup);
            intent.putExtra("param_permission", publishType);
            intent.putExtra("param_permission_id", (Serializable) users);
            intent.putExtra("prrams_is_can_result_null", isCanResultNull);
            if (requestCode != -1) {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Opens the URL with a null title through AfWebViewUtils.
     */
    public static void openWebPage(Context context, String url) {
        openAfWebView(context, url, null);
    }

    public static void openAfWebView(Context context, String url, String title) {
        AfWebViewUtils.startAfWebView(context, url, title);
    }

    /**
     * Unscoped hot list entry. The three arguments and the JoinPoint go to RbacAspect.checkRbac
     * under the hot-list permission code.
     */
    @RbacCheck(code = "com.nd.social.weibo_hot_weibo_button", componentId = "com.nd.social.weibo")
    public static void toHotWeiboActivity(Context context, ArrayList<HotWbTopInfo> hotWbTopInfos, int hotType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, null, null, new Object[]{context, hotWbTopInfos, Conversions.intObject(hotType)});
            RbacAspect rbacAspect = RbacAspect.aspectOf();
            Object[] objArr = {context, hotWbTopInfos, Conversions.intObject(hotType), joinPoint};
            rbacAspect.checkRbac(new ToHotWeiboClosure(objArr).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Scoped hot list with an empty bizContextId.
     */
    public static void toHotWeiboActivityInScope(Context context, ArrayList<HotWbTopInfo> hotWbTopInfos, int hotType, String scopeType, String scopeId) {
        toHotWeiboActivity(context, hotWbTopInfos, hotType, scopeType, scopeId, "");
    }

    /**
     * Scoped overload with the same permission code as the unscoped one; its signature is held in
     * ajc$tjp_14.
     */
    @RbacCheck(code = "com.nd.social.weibo_hot_weibo_button", componentId = "com.nd.social.weibo")
    public static void toHotWeiboActivity(Context context, ArrayList<HotWbTopInfo> hotWbTopInfos, int hotType, String scopeType, String scopeId, String bizContextId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_14, null, null, new Object[]{context, hotWbTopInfos, Conversions.intObject(hotType), scopeType, scopeId, bizContextId});
            RbacAspect rbacAspect = RbacAspect.aspectOf();
            Object[] objArr = {context, hotWbTopInfos, Conversions.intObject(hotType), scopeType, scopeId, bizContextId, joinPoint};
            rbacAspect.checkRbac(new ToHotWeiboScopeClosure(objArr).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Launch step for the unscoped overload: only the list and hotType are put on the intent.
     */
    static final void startHotWeiboActivity(Context context, ArrayList hotWbTopInfos, int hotType, JoinPoint joinPoint) {
        Intent intent = new Intent(context, HotWeiboActivity.class);
        intent.putExtra("hot_weibo_infos", hotWbTopInfos);
        intent.putExtra("hotType", hotType);
        context.startActivity(intent);
    }

    /**
     * Scoped launch step, which also puts scope_type, scope_id and bizContextId as given.
     */
    static final void startHotWeiboActivity(Context context, ArrayList hotWbTopInfos, int hotType, String scopeType, String scopeId, String bizContextId, JoinPoint joinPoint) {
        Intent intent = new Intent(context, HotWeiboActivity.class);
        intent.putExtra("hot_weibo_infos", hotWbTopInfos);
        intent.putExtra("hotType", hotType);
        intent.putExtra("scope_type", scopeType);
        intent.putExtra("scope_id", scopeId);
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    /**
     * Opens history selection for a result, then replaces the transition with the history-select
     * animations. overridePendingTransition must follow the start call to apply to it.
     */
    public static void toHistorySelectActivity(Activity activity, int requestCode, int[] listTypes, String scopeType, String scopeId, String bizContextId) {
        Intent intent = new Intent(activity, HistorySelectActivity.class);
        intent.putExtra("history_select_listtypes", listTypes);
        intent.putExtra("scope_type", scopeType);
        intent.putExtra("scope_id", scopeId);
        intent.putExtra("bizContextId", bizContextId);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.enter_history_select, R.anim.exit_original_history_select);
    }

    /**
     * Same pattern as toHistorySelectActivity, with the my-history enter animation and the same
     * exit animation.
     */
    public static void toMyHistoryListActivity(Activity activity, int listType, int requestCode, String scopeType, String scopeId, String bizContextId) {
        Intent intent = new Intent(activity, MyHistoryListActivity.class);
        intent.putExtra("my_history_listtype", listType);
        intent.putExtra("scope_type", scopeType);
        intent.putExtra("scope_id", scopeId);
        intent.putExtra("bizContextId", bizContextId);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.enter_my_history_select, R.anim.exit_original_history_select);
    }

    /**
     * Same result-callback pattern as toAtContactChoose, for the location search page.
     */
    public static void toSearchLocation(final Activity activity, final int requestCode) {
        AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.lbs/SearchLocation"), new ICallBackListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return activity;
            }
        });
    }

    /**
     * geographyInfo and its geo ext info must be non-null. The coordinates, place name and address
     * are read from them, turned into a location URL and opened.
     */
    public static void toLatLngLocation(Context context, MicroblogGeographyInfo geographyInfo) {
        String toLocateCmpUrl = buildLatLngLocationUrl(geographyInfo.getLongtitude(), geographyInfo.getLatitude(), geographyInfo.getGeoExtInfo().getAddName(), geographyInfo.getGeoExtInfo().getAddress());
        AppFactory.instance().goPage(context, toLocateCmpUrl);
    }

    /**
     * Coordinates are appended raw; the location name and address are URL-encoded. lbs_type is
     * always 2.
     */
    private static String buildLatLngLocationUrl(String longitude, String latitude, String title, String address) {
        StringBuilder uriBuilder = new StringBuilder("cmp://com.nd.social.lbs/LatLngLocation");
        uriBuilder.append("?").append("lbs_type").append("=").append(2).append("&");
        uriBuilder.append("longitude").append("=").append(longitude).append("&");
        uriBuilder.append("latitude").append("=").append(latitude).append("&");
        uriBuilder.append("lbs_location_name").append("=").append(Uri.encode(title)).append("&");
        uriBuilder.append("lbs_address_detail").append("=").append(Uri.encode(address));
        return uriBuilder.toString();
    }

    public static void toRecordVideoActivity(Activity activity, AttachInfo attachInfo, int requestCode) {
        // The recorder is set up with the 480 and 320 constructor values, a maximum duration of 30
        // and a minimum of 3. An existing attachment is passed as VideoInfo with its path and
        // duration; with no attachment, videoInfo stays null.
        RecorderOption recordConfig = new RecorderOption(480, 320);
        recordConfig.setMaxVideoDuration(30);
        recordConfig.setMinVideoDuration(3);
        VideoInfo videoInfo = null;
        if (attachInfo != null) {
            videoInfo = new VideoInfo();
            videoInfo.setVideoFilePath(attachInfo.getUri());
            videoInfo.setVideoDuration(attachInfo.duration);
        }
        MediaRecorderFactory.toRecordVideoActivity(activity, recordConfig, videoInfo, requestCode);
    }

    public static void toRelationshipGroupActivity(Activity activity) {
        try {
            // The activity is looked up by name at run time, so this class does not link to it
            // directly. If the class is absent, the stack trace is printed and nothing opens.
            Class<?> cls = Class.forName("com.nd.android.weiboplugin.star.activity.WeiboRelationshipGroupActivity");
            Intent intent = new Intent(activity, cls);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void toLoginPage(Context context) {
        // Opens the user-center login page at a fixed component URI.
        AppFactory.instance().goPage(context, "cmp://com.nd.sdp.uc_component/login?open_guest_mode=fasle");
    }

    /**
     * Returns true after showing the guest-login toast and opening login, so callers must return
     * at once. For a signed-in user it returns false with no side effects.
     */
    public static boolean rejectGuestIfNeeded(Context context) {
        if (WeiboHelper.isGuest()) {
            ToastUtils3.show(context, R.string.weibo_guest_login);
            toLoginPage(context);
            return true;
        }
        return false;
    }

    /**
     * The scope extra is left out when scope is null.
     */
    public static void toMicroblogMainActivity(Context context, @Nullable MicroblogScope scope) {
        Intent intent = new Intent(context, MicroblogMainActivity.class);
        if (scope != null) {
            intent.putExtra("microblogScope", scope);
        }
        context.startActivity(intent);
    }

    /**
     * params must be non-null. edit_url is always put, after Uri.decode; every other key is copied
     * as a string only when params contains it, so absent keys never become extras. scope is put
     * even when null.
     */
    public static void toMicroblogOpenCmpActivity(Context context, @Nullable MicroblogScope scope, Map<String, String> params) {
        Intent intent = new Intent(context, MicroblogOpenCmpActivity.class);
        intent.putExtra("microblogScope", scope);
        intent.putExtra("PARAM_EDIT_URL", Uri.decode(params.get("edit_url")));
        if (params.containsKey("showBSEntrance")) {
            intent.putExtra("showBSEntrance", params.get("showBSEntrance"));
        }
        if (params.containsKey("post")) {
            intent.putExtra("post", params.get("post"));
        }
        if (params.containsKey("repost")) {
            intent.putExtra("repost", params.get("repost"));
        }
        if (params.containsKey("share")) {
            intent.putExtra("share", params.get("share"));
        }
        if (params.containsKey("callpraise")) {
            intent.putExtra("callpraise", params.get("callpraise"));
        }
        if (params.containsKey("hotrank")) {
            intent.putExtra("hotrank", params.get("hotrank"));
        }
        if (params.containsKey("bizContextId")) {
            intent.putExtra("bizContextId", params.get("bizContextId"));
        }
        context.startActivity(intent);
    }

    // Rethrows a checked Throwable from the aspect calls without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original Throwable is thrown as is.
        // The method never returns normally; its RuntimeException return type lets callers write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }
}
