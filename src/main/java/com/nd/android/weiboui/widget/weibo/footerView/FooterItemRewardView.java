/*
 * Footer button that opens a red envelope page for a post's author, gated by a login check, a
 * permission check and a blacklist check. A click sends guests to the login page; others go
 * through getInteractionRewardAuthority, which hands RbacAspect a closure over this view and a
 * join point built from interactionRewardPoint. callDoRewardAuthority reads the author's uid and
 * calls doRewardAuthority, which hands CheckPullBlackAspect a closure carrying that uid and
 * context. openRedEnvelope refuses when the viewer owns the post and otherwise opens the page.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import com.nd.android.weiboui.utils.common.ToastUtils2;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.blacklistlibrary.aspect.CheckPullBlackAspect;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.rbac.aspect.RbacAspect;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.weibo.WeiboHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import utils.EventAspect;

public final class FooterItemRewardView extends FooterItemBase {
    /**
     * Static descriptors of the two advised methods; each call builds a fresh JoinPoint from one
     * of them.
     */
    private static JoinPoint.StaticPart interactionRewardPoint = null;
    private static JoinPoint.StaticPart rewardAuthorityPoint = null;

    static {
        // Runs once at class load, so both static parts are non-null before any click builds a
        // join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FooterItemRewardView.java", FooterItemRewardView.class);
        interactionRewardPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getInteractionRewardAuthority", "com.nd.android.weiboui.widget.weibo.footerView.FooterItemRewardView", "", "", "", "void"), 58);
        // Parameter types and names are colon-separated lists in the same order as
        // doRewardAuthority's parameters, so changing that signature means editing both strings.
        rewardAuthorityPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doRewardAuthority", "com.nd.android.weiboui.widget.weibo.footerView.FooterItemRewardView", "long:android.content.Context", "userId:context", "", "void"), 63);
    }

    public FooterItemRewardView(final Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    String getHintText() {
        return mContext.getString(R.string.weibo_red_envelope);
    }

    @Override
    int getIconResId() {
        return R.drawable.social_weibo_icon_reward;
    }

    @Override
    long getNum() {
        // Always reports 0, since rewards are not counted for this item.
        return 0;
    }

    @Override
    void onFooterItemClick() {
        // Guests go to the login page and no permission check runs.
        if (WeiboHelper.isGuest()) {
            WeiboActivityUtils.toLoginPage(mContext);
        } else {
            getInteractionRewardAuthority();
        }
    }

    /**
     * 验证红包权限
     */
    @RbacCheck(code = "com.nd.social.weibo_interaction_reward_button", componentId = "com.nd.social.weibo")
    private void getInteractionRewardAuthority() {
        try {
            // The join point carries this view as both this and target with no arguments, matching
            // the empty parameter list in interactionRewardPoint.
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(interactionRewardPoint, this, this);
            RbacAspect aspectOf = RbacAspect.aspectOf();
            // Closure state is positional: slot 0 holds the view and slot 1 the join point.
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = this;
            arrayOfObject[1] = linkClosureAndJoinPoint;
            // Whether the guarded reward flow continues is decided inside checkRbac; this method
            // does nothing else.
            aspectOf.checkRbac(new InteractionRewardClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the aspect, checked or not, propagates unchanged instead of being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 触发logic方法前验证当前用户是否发布人之间是否有黑名单
     * @param userId 发布者的UserId
     * @param context 获取Context的上下文
     */
    @PullBlackCheckAsyn
    private void doRewardAuthority(@PullBlackUid long userId, @PullBlackActivity Context context) {
        try {
            // userId is boxed with Conversions.longObject because join point arguments are
            // Objects.
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(rewardAuthorityPoint, this, this, Conversions.longObject(userId), context);
            CheckPullBlackAspect aspectOf = CheckPullBlackAspect.aspectOf();
            // Slots hold the view, the boxed uid, the context and the join point, in that order.
            Object[] arrayOfObject = new Object[4];
            arrayOfObject[0] = this;
            arrayOfObject[1] = Conversions.longObject(userId);
            arrayOfObject[2] = context;
            arrayOfObject[3] = linkClosureAndJoinPoint;
            aspectOf.checkBlackAsyn(new RewardAroundClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 验证进入红包界面之前验证本人不能给自己发红包，若发，则提示错误
     * @param userId 发布者的UserId
     */
    static final void openRedEnvelope(FooterItemRewardView target, long userId, Context context, JoinPoint point) {
        // Compares the post's uid, not the userId argument, with the signed-in user; if both are
        // 1001, a toast is shown and nothing opens.
        long contactId = target.mMicroblogInfo.getUid();
        if (WeiboHelper.getCurrentUid() == contactId) {
            ToastUtils2.show(R.string.weibo_red_envelope_deny_self);
        } else {
            // The post's uid is passed as peerUid, and a statistics event is recorded only after
            // the page is requested.
            AppFactory.instance().goPage(target.mContext, "cmp://com.nd.social.redenvelope/redenvelope_single_page?peerUid=" + contactId);
            EventAspect.statisticsEvent(target.mContext, "social_weibo_action_reward", null);
        }
    }

    static final void callDoRewardAuthority(FooterItemRewardView target, JoinPoint point) {
        // Passes the uid from the post's user object and this view's context as the blacklist
        // check arguments.
        target.doRewardAuthority(target.mMicroblogInfo.getUser().getUid(), target.mContext);
    }

    /**
     * The unchecked cast lets checked exceptions escape undeclared, and the RuntimeException
     * return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
