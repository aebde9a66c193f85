/*
 * Shows a praise control and a tread control side by side in a microblog item footer, and keeps
 * the shared object counter, the icons, the count text and the server in step. Taps on the left
 * spacer, the praise icon or the count go to onPraiseClicked, and taps on the step icon or the
 * right spacer go to onTreadClicked. Each toggle first passes a guest check and a forbidden-action
 * check. It then passes a permission check through RbacAspect and a blacklist check through
 * CheckPullBlackAspect before the matching Body method flips the counter, updates the icons, plays
 * effects and starts a network task. Praise and tread exclude each other, and the counter on
 * mMicroblogInfo is changed in place and then read by the sync and callback calls that follow.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.LikeTask;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.TreadTask;
import com.nd.android.weiboui.TaskExecutor;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.utils.weibo.PraiseUtils;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.MicroblogUtils;
import com.nd.android.weiboui.EventLogHelper;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.EventAspect;
import utils.LanguageUtils;
import com.nd.sdp.android.blacklistlibrary.aspect.CheckPullBlackAspect;
import com.nd.social.rbac.aspect.RbacAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public final class FooterItemUpStepView extends FooterItemBase {
    /**
     * Static join point descriptors for onPraise, doOnPraise, onTread and doOnTread. Each call
     * builds its runtime JoinPoint from one of them, so they are set in the static block before
     * any instance exists.
     */
    private static JoinPoint.StaticPart praisePoint = null;
    private static JoinPoint.StaticPart praiseUpdatePoint = null;
    private static JoinPoint.StaticPart treadPoint = null;
    private static JoinPoint.StaticPart treadUpdatePoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds all four descriptors from one Factory tied to this class, recording each method's
     * name, parameter types and names, and int return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("FooterItemUpStepView.java", FooterItemUpStepView.class);
        praisePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onPraise", "com.nd.android.weiboui.widget.weibo.footerView.FooterItemUpStepView", "", "", "", "int"), 220);
        praiseUpdatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doOnPraise", "com.nd.android.weiboui.widget.weibo.footerView.FooterItemUpStepView", "long:android.content.Context", "userId:context", "", "int"), 227);
        treadPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onTread", "com.nd.android.weiboui.widget.weibo.footerView.FooterItemUpStepView", "", "", "", "int"), 319);
        treadUpdatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doOnTread", "com.nd.android.weiboui.widget.weibo.footerView.FooterItemUpStepView", "long:android.content.Context", "userId:context", "", "int"), 325);
    }

    /**
     * Rethrows any Throwable unchanged without declaring it. The unchecked cast to T lets checked
     * exceptions from the aspects escape the int-returning wrappers, and the RuntimeException
     * return type lets callers write throw rethrow$(...) so the branch visibly ends.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }


    private ImageView stepIconIv;
    private View rightSpacerView;
    private View leftSpacerView;
    /**
     * The last LikeTask started; each new praise request is chained after it through
     * LikeTask.runAfter.
     */
    protected LikeTask praiseTask;
    /**
     * The last TreadTask started, checked so that no second one starts while it is RUNNING.
     */
    protected TreadTask treadTask;
    /**
     * Optional; when it is null, the floating effect is skipped for both praise and tread.
     */
    private PrivilegeManager.PraiseEffectListener praiseEffectListener;

    public FooterItemUpStepView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // Row order from left to right is spacer, praise icon, praise count, step icon, spacer.
        // The row, both spacers and the count each use weight 1, so they share the available
        // width.
        LinearLayout ll = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        int resSize = mContext.getResources().getDimensionPixelSize(R.dimen.weibbo_footer_item_upstep_padding);
        ll.setPadding(resSize, 0, resSize, 0);

        ll.setLayoutParams(lp);

        // The spacers are tap targets too: the left one counts as a praise tap and the right one
        // as a tread tap, which widens the area for each control.
        leftSpacerView = createSpacerView();
        ll.addView(leftSpacerView);

        ImageView ivFooterIcon = createPraiseIcon();
        setIconTv(ivFooterIcon);
        mIconIv.setImageResource(getIconResId());
        ll.addView(ivFooterIcon);

        TextView ivFooterCount = createCountView();
        setNumTv(ivFooterCount);
        ll.addView(ivFooterCount);

        stepIconIv = createStepIcon();
        ll.addView(stepIconIv);

        rightSpacerView = createSpacerView();
        ll.addView(rightSpacerView);

        setContentView(ll);

        // Runs after every child is created, because it attaches listeners to the spacers, the
        // icons and the count view.
        setClickListeners();
    }

    private View createSpacerView() {
        View view = new View(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        view.setLayoutParams(lp);
        return  view;
    }

    private ImageView createPraiseIcon() {
        ImageView ivFooterIcon = new ImageView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        ivFooterIcon.setLayoutParams(lp);
        ivFooterIcon.setImageResource(R.drawable.social_weibo_icon_praise_normal);
        ivFooterIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return ivFooterIcon;
    }

    private TextView createCountView() {
        TextView tvFooterCount = new TextView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        int resSize = mContext.getResources().getDimensionPixelSize(R.dimen.weibo_footer_item_count_margin);
        lp.rightMargin = resSize;
        // rightMargin is always set; for Arabic the same size is also applied as the end margin.
        if (LanguageUtils.isArabic()) {
            lp.setMarginEnd(resSize);
        }
        lp.weight = 1.0f;
        setNumTv(tvFooterCount);
        setStyle(tvFooterCount);

        resSize = mContext.getResources().getDimensionPixelSize(R.dimen.weibo_footer_item_count_padding);
        tvFooterCount.setPadding(resSize, 0, 0, 0);
        tvFooterCount.setIncludeFontPadding(false);

        tvFooterCount.setLayoutParams(lp);
        return tvFooterCount;
    }

    private ImageView createStepIcon() {
        ImageView ivFooterIcon = new ImageView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ivFooterIcon.setLayoutParams(lp);
        ivFooterIcon.setImageResource(R.drawable.social_weibo_icon_step_normal);
        ivFooterIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return ivFooterIcon;
    }

    private void setClickListeners() {
        // Clears the whole-item click handler so that a tap acts only through the child listeners
        // below, each routed to praise or tread.
        mContainerView.setOnClickListener(null);

        leftSpacerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPraiseClicked();
            }
        });

        mIconIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onPraiseClicked();
            }
        });

        mNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPraiseClicked();
            }
        });

        stepIconIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onTreadClicked();
            }
        });

        rightSpacerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTreadClicked();
            }
        });
    }

    /**
     * Guest users, and microblogs on which actions are forbidden, are stopped here before any
     * state changes or permission checks.
     */
    private void onTreadClicked() {
        if (WeiboActivityUtils.rejectGuestIfNeeded(mContext)) {
            return;
        }

        if (MicroblogUtils.isActionForbidden(mMicroblogInfo)) {
            return;
        }

        // onTread returns the tread count from before the toggle, and notifyTreadChanged then
        // pushes the new state to PraiseUtils.
        int oldValue = onTread();
        notifyTreadChanged(oldValue);
    }

    private void onPraiseClicked() {
        if (WeiboActivityUtils.rejectGuestIfNeeded(mContext)) {
            return;
        }

        if (MicroblogUtils.isActionForbidden(mMicroblogInfo)) {
            return;
        }

        // The praise count from before the toggle goes to notifyPraiseChanged, which reports both
        // the old and the new count to mCallback.
        int oldValue = onPraise();
        notifyPraiseChanged(oldValue);
    }

    /**
     * Entry point for a praise toggle. It hands a JoinPoint and a closure to RbacAspect.checkRbac
     * under the praise-button permission code and unboxes the returned object into the int result.
     * The work itself lives in praiseAdvice, which calls onPraiseBody, which in turn calls the
     * blacklist-checked doOnPraise.
     */
    @RbacCheck(componentId = "com.nd.social.weibo", code = "com.nd.social.weibo_interaction_praise_button")
    protected int onPraise() {
        try {
            JoinPoint joinPoint = Factory.makeJP(praisePoint, this, this);
            return Conversions.intValue(RbacAspect.aspectOf().checkRbac(new UpStepAroundClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Static entry that runs the body of onPraise on the given target; the JoinPoint argument is
     * not read.
     */
    static final int praiseAdvice(FooterItemUpStepView target, JoinPoint joinPoint) {
        return target.onPraiseBody();
    }

    /**
     * The microblog author's uid is the blacklist subject, so mMicroblogInfo and its user must be
     * non-null here.
     */
    private int onPraiseBody() {
        return doOnPraise(mMicroblogInfo.getUser().getUid(), mContext);
    }

    // The author's uid is checked against the blacklist before this runs
    @PullBlackCheckAsyn
    private int doOnPraise(@PullBlackUid long userId, @PullBlackActivity Context context) {
        try {
            // Passes the uid, boxed as a Long, and the context in both the JoinPoint and the
            // closure's argument array to CheckPullBlackAspect.checkBlackAsyn.
            JoinPoint joinPoint = Factory.makeJP(praiseUpdatePoint, this, this, Conversions.longObject(userId), context);
            return Conversions.intValue(CheckPullBlackAspect.aspectOf().checkBlackAsyn(new UpStepUpdateClosure(new Object[]{this, Conversions.longObject(userId), context, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final int praiseUpdateAdvice(FooterItemUpStepView target, long userId, Context context, JoinPoint joinPoint) {
        return target.doOnPraiseBody(userId, context);
    }

    private int doOnPraiseBody(long userId, Context context) {
        // A missing counter is created and stored on the microblog, so later getObjectCount reads
        // in this class find it.
        CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
        if (counter == null) {
            counter = new CmtIrtObjectCounter();
            mMicroblogInfo.setObjectCount(counter);
        }

        int oldPraiseCnt = counter.getPraise();
        boolean oldPraiseState = counter.isPraised();
        // actionType handed to LikeTask is 1 when an existing praise is being removed and 0 when
        // one is being added.
        int actionType = (oldPraiseState ? 1 : 0);

        counter.setPraised(!oldPraiseState);
        // Cancelling subtracts praisedAlready rather than 1 and then resets it. For example,
        // praise 10 with praisedAlready 1 becomes praise 9 with praisedAlready 0.
        if (oldPraiseState) {
            // 已经赞过，取消赞
            // 事件统计
            EventLogHelper.onEvent(mContext, "microblog_cancel_praise_microblog");

            // 取消喜欢
            counter.setPraise(oldPraiseCnt
                    - counter.getPraisedAlready());
            counter.setPraisedAlready(0);

            setPraiseIconState(false);

            // num tv
            int likeNum = counter.getPraise();
            updateNum(likeNum);

            Map<String, Object> paramMap = new MapScriptable<>();
            paramMap.put("type", "normal");

            EventAspect.statisticsEvent(mContext, "social_weibo_action_cancel_praise",
                    paramMap);

        } else {
            // 未赞过，添加赞
            // 事件统计
            EventLogHelper.onEvent(mContext, "microblog_praise_microblog");

            // 赞
            counter.setPraised(true);
            // Adding raises both the total and praisedAlready by one; for example, praise 9 with
            // praisedAlready 0 becomes 10 and 1, so a later cancel removes exactly what was added
            // here.
            counter.setPraise(counter.getPraise() + 1);
            counter.setPraisedAlready(counter.getPraisedAlready() + 1);

            updateNum(counter.getPraise());

            setPraiseIconState(true);
            playClickAnimation(mIconIv);

            if (praiseEffectListener != null) {
                // The effect starts at the icon's left edge and at a third of its bottom
                // coordinate, both in the parent's pixels. A one-item drawable list is placed on
                // PrivilegeManager before showEffect is called.
                float startX = mIconIv.getLeft();
                float startY = mIconIv.getBottom();

                Drawable stepDrawable = mContext.getResources().getDrawable(R.drawable.social_weibo_icon_praise_plus);
                List<Drawable> drawableList = new ArrayList<>();
                drawableList.add(stepDrawable);

                PrivilegeManager.setDrawables(drawableList);
                praiseEffectListener.showEffect(1, startX, startY / 3);
            }

            // An existing tread is cancelled through the full onTread path. This cannot loop,
            // because tread is then in its cancel branch, which never calls back into praise.
            if (hasTread()) {
                // 取消踩
                int oldValue = onTread();
                notifyTreadChanged(oldValue);
            }

            // 事件统计
            EventAspect.statisticsEvent(mContext,
                    "social_weibo_action_praise", null);
        }

        // 更新网络数据
        // While a previous LikeTask is still pending or running, the new request waits for it.
        praiseTask = LikeTask.runAfter(praiseTask, new LikeTask(mMicroblogInfo, actionType,
                mContext, mViewConfig));

        // Returns the count from before this call; for example, 10 after a cancel from 10 to 9.
        return oldPraiseCnt;
    }

    /**
     * Uses the same permission and blacklist chain as onPraise, under the same praise-button
     * permission code, and ends in doOnTreadBody.
     */
    @RbacCheck(componentId = "com.nd.social.weibo", code = "com.nd.social.weibo_interaction_praise_button")
    private int onTread() {
        try {
            JoinPoint joinPoint = Factory.makeJP(treadPoint, this, this);
            return Conversions.intValue(RbacAspect.aspectOf().checkRbac(new UpStepRefreshClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final int treadAdvice(FooterItemUpStepView target, JoinPoint joinPoint) {
        return target.onTreadBody();
    }

    private int onTreadBody() {
        return doOnTread(mMicroblogInfo.getUser().getUid(), mContext);
    }

    // The author's uid is checked against the blacklist before this runs
    @PullBlackCheckAsyn
    private int doOnTread(@PullBlackUid long userId, @PullBlackActivity Context context) {
        try {
            JoinPoint joinPoint = Factory.makeJP(treadUpdatePoint, this, this, Conversions.longObject(userId), context);
            return Conversions.intValue(CheckPullBlackAspect.aspectOf().checkBlackAsyn(new UpStepRefreshUpdateClosure(new Object[]{this, Conversions.longObject(userId), context, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final int treadUpdateAdvice(FooterItemUpStepView target, long userId, Context context, JoinPoint joinPoint) {
        return target.doOnTreadBody(userId, context);
    }

    private int doOnTreadBody(long userId, Context context) {
        CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
        if (counter == null) {
            counter = new CmtIrtObjectCounter();
            mMicroblogInfo.setObjectCount(counter);
        }

        int oldTreadCnt = counter.getTread();
        boolean oldTreadState = counter.isTread();
        int actionType = (oldTreadState ? 1 : 0);

        // The flag is flipped first. Unlike praise, a cancel always subtracts exactly 1 (tread 4
        // becomes 3) and an add makes 4 into 5.
        counter.setIsTread(!oldTreadState);
        if (oldTreadState) {
            // 已经踩过，取消踩
            counter.setTread(oldTreadCnt - 1);

            setTreadIconState(false);

            // 事件统计
            EventAspect.statisticsEvent(mContext,
                    "social_weibo_action_cancel_tread", null);
        } else {
            // 未踩过，添加踩
            // 踩
            counter.setTread(counter.getTread() + 1);

            setTreadIconState(true);
            playClickAnimation(stepIconIv);

            if (praiseEffectListener != null) {
                float startX = stepIconIv.getLeft();
                float startY = stepIconIv.getBottom();

                Drawable stepDrawable = mContext.getResources().getDrawable(R.drawable.social_weibo_icon_step_plus);
                List<Drawable> drawableList = new ArrayList<>();
                drawableList.add(stepDrawable);

                PrivilegeManager.setDrawables(drawableList);
                praiseEffectListener.showEffect(1, startX, startY / 3);
            }

            // Adding a tread cancels an existing praise through onPraise, whose cancel branch does
            // not call back into tread.
            if (hasPraised()) {
                // 取消赞
                int oldValue = onPraise();
                notifyPraiseChanged(oldValue);
            }

            // 事件统计
            EventAspect.statisticsEvent(mContext,
                    "social_weibo_action_tread", null);
        }

        // 更新网络数据
        if (treadTask == null || treadTask.getStatus() != AsyncTask.Status.RUNNING) {
            // A new TreadTask starts only when there is none or the last one is not RUNNING. While
            // one is running, this toggle starts no request, although the local counter and icons
            // have already changed.
            treadTask = new TreadTask(mMicroblogInfo, actionType, mContext,
                    mViewConfig);
            TaskExecutor.execute(treadTask, new Void[0]);
        }

        // The old tread count, which onTreadClicked passes to notifyTreadChanged.
        return oldTreadCnt;
    }

    /**
     * Reads the counter after the toggle, so getObjectCount must be non-null here. It sends the
     * id, the praised flag and the new count to PraiseUtils with a trailing false, then gives
     * mCallback the old and new counts.
     */
    protected void notifyPraiseChanged(int oldValue) {
        PraiseUtils.syncPraiseState(mContext, this.mMicroblogInfo.getId(),
                this.mMicroblogInfo.getObjectCount().isPraised(), this.mMicroblogInfo
                        .getObjectCount().getPraise(), false);
        if (mCallback != null) {
            mCallback.onPraiseChanged(oldValue, this.mMicroblogInfo.getObjectCount().getPraise());
        }
    }

    /**
     * Only syncs the tread flag and count through PraiseUtils; unlike praise, mCallback is not
     * told.
     */
    protected void notifyTreadChanged(int oldValue) {
        PraiseUtils.syncTreadState(mContext, this.mMicroblogInfo.getId(),
                this.mMicroblogInfo.getObjectCount().isTread(), this.mMicroblogInfo
                        .getObjectCount().getTread());
    }

    @Override
    public void setMicroblog(MicroblogInfoExt microblog) {
        // updateStatus refreshes both icons from the new microblog's counter; the false argument
        // is not read by this class.
        super.setMicroblog(microblog);

        // 重点刷新
        updateStatus(false);
    }

    @Override
    String getHintText() {
        return mContext.getString(R.string.weibo_like);
    }

    @Override
    int getIconResId() {
        return R.drawable.social_weibo_icon_praise_normal;
    }

    @Override
    long getNum() {
        return mMicroblogInfo.getObjectCount() != null ? mMicroblogInfo
                .getObjectCount().getPraise() : 0;
    }

    /**
     * The display is capped: 1500 shows 999+, 42 shows 42, and 0 or any negative number shows the
     * like hint text.
     */
    @Override
    public void updateNum(long num) {
        if (num > 999) {
            mNumTv.setText("999+");
        } else if (num > 0) {
            mNumTv.setText(Long.toString(num));
        } else {
            mNumTv.setText(getHintText());
        }
    }

    /**
     * Left empty because taps are handled by the child listeners set in setClickListeners.
     */
    @Override
    void onFooterItemClick() {
    }

    /**
     * Praise takes priority: when praised, the step icon shows normal even if the counter's tread
     * flag is also set. The positive argument is not read.
     */
    @Override
    public void updateStatus(boolean positive) {
        boolean isPraised = hasPraised();
        setPraiseIconState(isPraised);

        boolean isTread = false;
        if (!isPraised) {
            isTread = hasTread();
        }
        setTreadIconState(isTread);
    }

    /**
     * Both state checks treat a missing counter as false.
     */
    private boolean hasTread() {
        return (mMicroblogInfo.getObjectCount() != null ? mMicroblogInfo
                .getObjectCount().isTread() : false);
    }

    private boolean hasPraised() {
        return (mMicroblogInfo.getObjectCount() != null ? mMicroblogInfo
                .getObjectCount().isPraised() : false);
    }

    private void setPraiseIconState(boolean isPraised) {
        // set icon.
        mIconIv.setImageResource(isPraised ? R.drawable.social_weibo_icon_praise_chose : R.drawable.social_weibo_icon_praise_normal);
    }

    private void setTreadIconState(boolean isTread) {
        // set icon.
        stepIconIv.setImageResource(isTread ? R.drawable.social_weibo_icon_step_chose : R.drawable.social_weibo_icon_step_normal);
    }

    /**
     * Loads the animation again on each call and plays it on the given view.
     */
    private void playClickAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.weibo_item_praise_anim);
        view.startAnimation(animation);
    }

    /**
     * Passing null turns the floating effect off.
     */
    public void setPraiseEffectListener(PrivilegeManager.PraiseEffectListener mPraiseEffectListener) {
        this.praiseEffectListener = mPraiseEffectListener;
    }
}
