/*
 * Drives the praise (like) button in a microblog footer: it builds the icon, count text and
 * privilege badge, and changes the praise counter locally before sending the matching server
 * request. A tap toggles a normal praise, or adds one privilege praise when privileges are enabled
 * and the counter still allows it. Rapid privilege taps are batched into one request. A long press
 * opens PraisePopup, whose callbacks either play a multi-praise effect or cancel all of this
 * user's praises. Each server-bound or permission-checked method is split into a wrapper that
 * builds an AspectJ join point for RbacAspect or CheckPullBlackAspect, a static entry, and a body
 * method that does the work.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.EventLogHelper;
import com.nd.android.weiboui.LikeTask;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.TaskExecutor;
import com.nd.android.weiboui.business.PraiseCounter;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.utils.common.ToastUtils2;
import com.nd.android.weiboui.utils.weibo.MicroblogUtils;
import com.nd.android.weiboui.utils.weibo.PraiseUtils;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.widget.weibo.PraisePopup;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import utils.EventAspect;
import utils.LanguageUtils;
import com.nd.sdp.android.blacklistlibrary.aspect.CheckPullBlackAspect;
import com.nd.social.rbac.aspect.RbacAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public final class FooterItemPraiseView extends FooterItemBase implements View.OnLongClickListener, PraisePopup.PraiseActionListener {
    private static JoinPoint.StaticPart praiseClickPoint = null;
    private static JoinPoint.StaticPart privilegePraisePoint = null;
    private static JoinPoint.StaticPart likeTaskPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FooterItemPraiseView.java", FooterItemPraiseView.class);
        praiseClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getInteractionPraiseAuthority", "com.nd.android.weiboui.widget.weibo.footerView.FooterItemPraiseView", "", "", "", "void"), 218);
        privilegePraisePoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doServicePrivilegePraise", "com.nd.android.weiboui.widget.weibo.footerView.FooterItemPraiseView", "long:android.content.Context:int", "userId:context:irtNum", "", "void"), 330);
        likeTaskPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doServiceLike", "com.nd.android.weiboui.widget.weibo.footerView.FooterItemPraiseView", "long:android.content.Context:int", "userId:context:actionType", "", "void"), 383);
    }

    /**
     * The type parameter is erased, so the cast never fails and any Throwable, checked or not,
     * propagates unchanged; the RuntimeException return type only lets callers write "throw
     * rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * True while the multi-praise effect is counting up; taps and long presses are ignored until
     * its subscriber completes.
     */
    protected boolean praiseInProgress = false;
    protected LikeTask praiseTask;
    public TextView privilegeCountTv;
    public RelativeLayout privilegeBadgeLayout;
    private PrivilegeManager.PraiseEffectListener praiseEffectListener;
    private PraiseCallback praiseCallback;
    /**
     * Time of the last privilege tap in the current batch; 0 means no batch is open, so the next
     * tap records a new base count.
     */
    private long lastClickMillis = 0;
    /**
     * Praise count at the start of the current privilege batch; the batch size sent to the server
     * is the current count minus this value.
     */
    private int praiseBaseCount = 0;
    /**
     * Set once a batch has been sent, so a pending delayed check from an earlier tap does not send
     * it again.
     */
    private boolean privilegeConfirmed;

    public FooterItemPraiseView(final Context context) {
        super(context);
    }

    @Override
    protected void setContentView(final View contentView) {
        // Adds the long-press handler, which opens the multi-praise popup, on top of whatever the
        // base class sets up for the container.
        super.setContentView(contentView);
        mContainerView.setOnLongClickListener(this);
    }

    @Override
    protected void initViews() {
        // The item takes weight 1 with zero width, so it shares the footer row with other weighted
        // items; -1 and -2 are MATCH_PARENT and WRAP_CONTENT, 17 is Gravity.CENTER, and
        // orientation 0 is horizontal.
        FrameLayout fl = new FrameLayout(mContext);
        fl.setBackgroundResource(R.drawable.weibo_bottom_btn_pressed_bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
        lp.weight = 1.0F;
        fl.setLayoutParams(lp);
        LinearLayout childView = new LinearLayout(mContext);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-1, -1);
        childView.setGravity(17);
        childView.setOrientation(0);
        int resSize = mContext.getResources()
                .getDimensionPixelOffset(R.dimen.weibo_footer_praise_item_padding);
        childView.setPadding(resSize, 0, resSize, 0);
        childView.setLayoutParams(flp);

        ImageView ivFooterIcon = new ImageView(mContext);
        ivFooterIcon.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        ivFooterIcon.setImageResource(R.drawable.social_weibo_icon_praise_normal);
        setIconTv(ivFooterIcon);
        childView.addView(ivFooterIcon);

        TextView tvFooterCount = new TextView(mContext);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-2, -1);
        resSize = mContext.getResources()
                .getDimensionPixelSize(R.dimen.weibo_footer_praise_item_count_margin);
        lp1.leftMargin = resSize;
        // When LanguageUtils.isArabic() is true, a start margin is also set so the gap stays
        // between icon and count.
        if(LanguageUtils.isArabic()){
            lp1.setMarginStart(resSize);
        }
        setNumTv(tvFooterCount);
        setStyle(tvFooterCount);
        childView.addView(tvFooterCount, lp1);

        // The badge that shows remaining privilege praises sits in the bottom corner over the
        // button; it stays invisible until updateStatus finds praises left.
        privilegeBadgeLayout = new RelativeLayout(mContext);
        FrameLayout.LayoutParams flp1 = new FrameLayout.LayoutParams
                (mContext.getResources().getDimensionPixelOffset(R.dimen.weibo_footer_praise_item_privilege_width), mContext
                        .getResources().getDimensionPixelOffset(R.dimen.weibo_footer_praise_item_privilege_height));
        if(LanguageUtils.isArabic()){
            flp1.gravity = Gravity.START | Gravity.BOTTOM;
        } else {
            flp1.gravity = Gravity.END | Gravity.BOTTOM ;
        }
        privilegeBadgeLayout.setBackgroundResource(R.drawable.social_weibo_icon_praise_num);
        privilegeBadgeLayout.setVisibility(View.INVISIBLE);
        privilegeBadgeLayout.setLayoutParams(flp1);
        privilegeCountTv = new TextView(mContext);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(-2, -2);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        privilegeCountTv.setPadding(mContext.getResources().
                getDimensionPixelOffset(R.dimen.weibo_footer_praise_item_privilege_padding), 0, 0, 0);
        privilegeCountTv.setTextColor(mContext.getResources().getColor(R.color.color1));
        privilegeCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().
                getDimensionPixelSize(R.dimen.fontsize8));
        privilegeCountTv.setVisibility(View.INVISIBLE);
        privilegeBadgeLayout.addView(privilegeCountTv, rlp);
        fl.addView(childView);
        fl.addView(privilegeBadgeLayout);
        setContentView(fl);

        mIconIv.setImageResource(getIconResId());
    }

    /***
     * 设置Mirroblog等相关数据
     */
    @Override
    public void setMicroblog(final MicroblogInfoExt microblog) {
        super.setMicroblog(microblog);
        // A blog with no counter object is shown as not praised.
        boolean isPraised = false;
        if (mMicroblogInfo.getObjectCount() != null) {
            isPraised = mMicroblogInfo.getObjectCount().isPraised();
        }
        updateStatus(isPraised);
    }

    /***
     * 设置赞接口回调
     */
    public void setPraiseCallback(final PraiseCallback callback) {
        this.praiseCallback = callback;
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
        // Shows 0 when the blog has no counter object.
        return mMicroblogInfo.getObjectCount()
                != null ? mMicroblogInfo.getObjectCount().getPraise() : 0;
    }

    @Override
    public void updateStatus(final boolean positive) {
        super.updateStatus(positive);
        mIconIv.setImageResource(positive ? R.drawable.social_weibo_icon_praise_chose
                : R.drawable.social_weibo_icon_praise_normal);
        // The badge is hidden for deleted blogs or when privileges are off; otherwise it shows
        // PraiseCounter.getRemainPraise, e.g. remain 3 shows "3", and remain 0 hides it.
        if (MicroblogUtils.isDeleted(mMicroblogInfo)) {
            privilegeBadgeLayout.setVisibility(View.INVISIBLE);
            privilegeCountTv.setVisibility(View.INVISIBLE);
        } else if (!PrivilegeManager.isPrivilegeEnable()) {
            privilegeBadgeLayout.setVisibility(View.INVISIBLE);
            privilegeCountTv.setVisibility(View.INVISIBLE);
        } else {
            CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
            int praisedRemain = PraiseCounter.getRemainPraise(counter);
            if (praisedRemain > 0) {
                privilegeBadgeLayout.setVisibility(View.VISIBLE);
                privilegeCountTv.setText(String.valueOf(praisedRemain));
                privilegeCountTv.setVisibility(View.VISIBLE);
            } else {
                privilegeBadgeLayout.setVisibility(View.INVISIBLE);
                privilegeCountTv.setText(String.valueOf(0));
                privilegeCountTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    void onFooterItemClick() {
        // Guests are rejected first, and taps are dropped while the multi-praise effect runs.
        if (!WeiboActivityUtils.rejectGuestIfNeeded(mContext) && !praiseInProgress) {
            getInteractionPraiseAuthority();
        }
    }

    @RbacCheck(code = "com.nd.social.weibo_interaction_praise_button", componentId = "com.nd.social.weibo")
    private void getInteractionPraiseAuthority() {
        // Runs the permission check through RbacAspect.checkRbac, passing a closure that holds
        // this view and the join point; whether the body runs is decided by the aspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(praiseClickPoint, this, this);
            RbacAspect.aspectOf().checkRbac(new PraiseAroundClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Static entry used with the permission-check join point; it only forwards to the body.
     */
    static final void handleLikeClick(FooterItemPraiseView target, JoinPoint joinPoint) {
        target.getInteractionPraiseAuthorityBody();
    }

    private void getInteractionPraiseAuthorityBody() {
        // Privilege path when privileges are enabled and the counter still allows praise;
        // otherwise a normal toggle, whose old count comes from toggleLike, with irtNum 1.
        if (PrivilegeManager.isPrivilegeEnable() && PraiseCounter.canPraise(mMicroblogInfo.getObjectCount())) {
            praiseWithPrivilege();
        } else {
            onPraiseFinished(toggleLike(), PrivilegeManager.NORMAL_PRAISE, 1, null);
        }
    }

    /**
     * Saves the new state through PraiseUtils, then reports to one listener only: praiseCallback
     * gets the old count and irtNum, and if it is null mCallback gets the old count and the new
     * total.
     */
    protected void onPraiseFinished(int oldCount, int praiseType, int irtNum, MicroblogInfoExt info) {
        if (praiseType == PrivilegeManager.NORMAL_PRAISE) {
            PraiseUtils.updatePraiseState(mContext, mMicroblogInfo.getId(),
                    mMicroblogInfo.getObjectCount().isPraised(),
                    mMicroblogInfo.getObjectCount().getPraise(), false);
        } else {
            PraiseUtils.updatePraiseInfo(mContext, mMicroblogInfo.getId(), info);
        }
        if (praiseCallback != null) {
            praiseCallback.onPraiseChanged(oldCount, irtNum);
        } else if (mCallback != null) {
            mCallback.onPraiseCountChanged(oldCount, mMicroblogInfo.getObjectCount().getPraise());
        }
    }

    protected void praiseWithPrivilege() {
        int praisedRemain = PraiseCounter.getRemainPraise(mMicroblogInfo.getObjectCount());
        // At zero remaining, nothing changes except a toast showing PraiseCounter.getMaxPraise().
        if (praisedRemain <= 0) {
            int maxPraise = PraiseCounter.getMaxPraise();
            ToastUtils2.showToast((mContext.getResources()
                    .getString(R.string.weibo_privilege_praise_max_tips, maxPraise)));
        } else {
            long lastClickTime = lastClickMillis;
            long now = System.currentTimeMillis();
            lastClickMillis = now;
            // The local counter, icon and animation update on every tap; only the server request
            // is batched.
            CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
            if (lastClickTime == 0) {
                praiseBaseCount = counter.getPraise();
            }
            counter.setPraised(true);
            counter.setPraise(counter.getPraise() + 1);
            counter.setPraisedAlready(counter.getPraisedAlready() + 1);
            updateNum(counter.getPraise());
            updateStatus(true);
            playPraiseAnimation();
            if (praiseEffectListener != null) {
                float startX = mIconIv.getLeft();
                float startY = mIconIv.getTop();
                praiseEffectListener.onPraiseEffect(1, startX, startY);
            }

            // Example: base 10, taps at 0 ms and 300 ms, both under the 500 ms gap, so each
            // schedules a 1 s check; at about 1000 ms the first check sees 700 ms since the last
            // tap and sends irtNum 12 - 10 = 2. A tap 500 ms or more after the previous one sends
            // the batch at once.
            if (now - lastClickTime >= 500 && lastClickTime != 0) {
                confirmPrivilegePraise(praiseBaseCount, counter.getPraise() - praiseBaseCount);
            } else {
                privilegeConfirmed = false;
                Single.just(null).delay(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Skips if the batch was already sent or a newer tap came within 500 ms;
                        // that tap's own delayed check or gap test will send it.
                        if (!privilegeConfirmed && System.currentTimeMillis() - lastClickMillis > 500) {
                            confirmPrivilegePraise(praiseBaseCount, counter.getPraise() - praiseBaseCount);
                        }
                    }
                });
            }
            Map<String, Object> paramMap = new MapScriptable<>();
            paramMap.put("type", "privilege");
            // Logs the size of the current batch so far, not the single tap.
            paramMap.put("num", counter.getPraise() - praiseBaseCount);
            EventAspect.statisticsEvent(mContext, "social_weibo_action_praise", paramMap);
        }
    }

    /**
     * Sends the batch, then marks it sent and clears lastClickMillis so the next tap starts a new
     * batch with a fresh base count.
     */
    private void confirmPrivilegePraise(int oldCount, int irtNum) {
        doServicePrivilegePraise(mMicroblogInfo.getUser().getUid(), mContext, irtNum);
        privilegeConfirmed = true;
        lastClickMillis = 0;
        onPraiseFinished(oldCount, PrivilegeManager.PRIVILEGE_PRAISE, irtNum, mMicroblogInfo);
    }

    /**
     * 赞权益累加后台接口
     */
    @PullBlackCheckAsyn
    private void doServicePrivilegePraise(@PullBlackUid final long userId, @PullBlackActivity final Context context, int irtNum) {
        // Hands a closure holding this view, the user id, context, irtNum and join point to
        // CheckPullBlackAspect.checkBlackAsyn; the request itself is sent from the body method.
        try {
            JoinPoint joinPoint = Factory.makeJP(privilegePraisePoint, this, this, new Object[]{Conversions.longObject(userId), context, Conversions.intObject(irtNum)});
            CheckPullBlackAspect.aspectOf().checkBlackAsyn(new PraiseUpdateClosure(new Object[]{this, Conversions.longObject(userId), context, Conversions.intObject(irtNum), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Static entry used with the block-list join point; it forwards to the body.
     */
    static final void privilegePraiseAdvice(FooterItemPraiseView target, long userId, Context context, int irtNum, JoinPoint joinPoint) {
        target.doServicePrivilegePraiseBody(userId, context, irtNum);
    }

    private void doServicePrivilegePraiseBody(final long userId, final Context context, int irtNum) {
        // Asks PrivilegeManager to add irtNum privilege praises to the blog under the view
        // config's business context id.
        PrivilegeManager.doPrivilegePraise(mMicroblogInfo, irtNum, mViewConfig.bizContextId);
    }

    /**
     * actionType is 1 when cancelling and 0 when praising, and the count before the change is
     * returned. Cancelling removes every praise this user gave, privilege ones included: count 15
     * with praisedAlready 3 becomes 12, and praisedAlready resets to 0.
     */
    protected int toggleLike() {
        int actionType;
        CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
        int oldPraiseCnt = counter.getPraise();
        boolean oldPraiseState = counter.isPraised();
        actionType = oldPraiseState ? 1 : 0;
        counter.setPraised(!oldPraiseState);

        if (oldPraiseState) {
            EventLogHelper.logEvent(mContext, "microblog_cancel_praise_microblog");
            counter.setPraise(oldPraiseCnt - counter.getPraisedAlready());
            counter.setPraisedAlready(0);
            updateStatus(false);
            playPraiseAnimation();
            int likeNum = counter.getPraise();
            updateNum(likeNum);
            Map<String, Object> paramMap = new MapScriptable<>();
            paramMap.put("type", "normal");
            EventAspect.statisticsEvent(mContext, "social_weibo_action_cancel_praise", paramMap);
        } else {
            EventLogHelper.logEvent(mContext, "microblog_praise_microblog");
            counter.setPraised(true);
            counter.setPraise(counter.getPraise() + 1);
            counter.setPraisedAlready(counter.getPraisedAlready() + 1);
            updateNum(counter.getPraise());
            updateStatus(true);
            playPraiseAnimation();
            Map<String, Object> paramMap = new MapScriptable<>();
            paramMap.put("type", "normal");
            EventAspect.statisticsEvent(mContext, "social_weibo_action_praise", paramMap);
        }
        doServiceLike(mMicroblogInfo.getUser().getUid(), mContext, actionType);
        return oldPraiseCnt;
    }

    /**
     * 更新微博点赞刷新接口
     */
    @PullBlackCheckAsyn
    private void doServiceLike(@PullBlackUid final long userId, @PullBlackActivity final Context context, int actionType) {
        // Same block-list wrapping as doServicePrivilegePraise, with actionType in place of
        // irtNum.
        try {
            JoinPoint joinPoint = Factory.makeJP(likeTaskPoint, this, this, new Object[]{Conversions.longObject(userId), context, Conversions.intObject(actionType)});
            CheckPullBlackAspect.aspectOf().checkBlackAsyn(new PraiseRefreshClosure(new Object[]{this, Conversions.longObject(userId), context, Conversions.intObject(actionType), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Static entry used with the like-request join point; it forwards to the body.
     */
    static final void startLikeTask(FooterItemPraiseView target, long userId, Context context, int actionType, JoinPoint joinPoint) {
        target.doServiceLikeBody(userId, context, actionType);
    }

    /**
     * The returned task is kept, so the next call chains after it.
     */
    private void doServiceLikeBody(final long userId, final Context context, int actionType) {
        // While a previous LikeTask is still pending or running, the new request waits for it.
        praiseTask = LikeTask.runAfter(praiseTask, new LikeTask(mMicroblogInfo, actionType, mContext, mViewConfig));
    }

    private void playPraiseAnimation() {
        mIconIv.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.weibo_item_praise_anim));
    }


    @Override
    public boolean onLongClick(final View v) {
        boolean res = false;
        // Returning true consumes the long press, so no tap follows it; false leaves the event
        // unhandled when privileges are off, none remain, the blog is deleted or an effect is
        // running.
        if (PrivilegeManager.isPrivilegeEnable()
                && PraiseCounter.canPraise(mMicroblogInfo.getObjectCount())
                && mMicroblogInfo != null
                && !MicroblogUtils.isDeleted(mMicroblogInfo)
                && !praiseInProgress) {
            PraisePopup popup = new PraisePopup(mContext);
            popup.setListener(this);
            popup.show(getFooterItemView(), mMicroblogInfo.getObjectCount());
            res = true;
        }
        return res;
    }

    @RbacCheck(code = "com.nd.social.weibo_interaction_praise_button", componentId = "com.nd.social.weibo")
    @Override
    public void onPraiseEffectInvoke(final int repeatTimes) {
        if (praiseEffectListener != null) {
            praiseInProgress = true;
            float startX = mIconIv.getLeft();
            float startY = mIconIv.getTop();
            praiseEffectListener.onPraiseEffect(repeatTimes, startX, startY);
            mIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.social_weibo_icon_praise_chose));
            CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
            final int oldCount = counter.getPraise();
            final int remain = PraiseCounter.getRemainPraise(mMicroblogInfo.getObjectCount());
            final int praise = counter.getPraise();
            counter.setPraised(true);
            counter.setPraise(counter.getPraise() + repeatTimes);
            counter.setPraisedAlready(counter.getPraisedAlready() + repeatTimes);
            doServicePrivilegePraise(mMicroblogInfo.getUser().getUid(), mContext, repeatTimes);
            // zip pairs 1..repeatTimes with ticks 10 ms apart, so onNext gets 1, 2, ...
            // repeatTimes at that pace and completes after the last one.
            Observable.zip(Observable.range(1, repeatTimes),
                    Observable.interval(10, TimeUnit.MILLISECONDS).take(repeatTimes),
                    new Func2<Integer, Long, Integer>() {
                        @Override
                        public Integer call(final Integer integer, final Long aLong) {
                            return integer;
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            // Clearing the flag and reporting are done only on completion, so the
                            // callbacks see the final count once.
                            praiseInProgress = false;
                            onPraiseFinished(oldCount, PrivilegeManager.PRIVILEGE_PRAISE, repeatTimes, mMicroblogInfo);
                        }

                        @Override
                        public void onError(final Throwable e) {

                        }

                        @Override
                        public void onNext(final Integer integer) {
                            // Example: praise 20, remain 5, repeatTimes 3 shows 21, 22, 23 with
                            // badge 4, 3, 2; with repeatTimes 5, step 5 leaves 0 remaining and the
                            // badge is removed with GONE.
                            mNumTv.setText(String.valueOf(praise + integer));
                            if (remain - integer > 0) {
                                privilegeCountTv.setText(String.valueOf(remain - integer));
                            } else {
                                privilegeBadgeLayout.setVisibility(View.GONE);
                                privilegeCountTv.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    @Override
    public void resetPraiseState() {
        CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
        PrivilegeManager.cancelAllPrivilegePraise(mMicroblogInfo, mViewConfig.bizContextId);
        int oldCount = counter.getPraise();
        counter.setPraised(false);
        counter.setPraise(counter.getPraise() - counter.getPraisedAlready());
        int cancelPraisedCount = counter.getPraisedAlready();
        counter.setPraisedAlready(0);
        int likeNum = counter.getPraise();
        // A zero count shows the "like" label instead of "0".
        if (likeNum > 0) {
            mNumTv.setText(String.valueOf(likeNum));
        } else {
            mNumTv.setText(R.string.weibo_like);
        }
        mIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.social_weibo_icon_praise_normal));
        // The badge is shown again after cancelling, since the user's praises no longer count
        // against the limit.
        privilegeCountTv.setText(String.valueOf(PraiseCounter.getRemainPraise(counter)));
        privilegeCountTv.setVisibility(View.VISIBLE);
        privilegeBadgeLayout.setVisibility(View.VISIBLE);
        onPraiseFinished(oldCount, PrivilegeManager.PRIVILEGE_PRAISE, cancelPraisedCount, mMicroblogInfo);
    }

    /**
     * The listener receives the repeat count and the icon's left and top positions to draw the
     * praise effect; without it, multi-praise from the popup does nothing.
     */
    public void setPraiseEffectListener(final PrivilegeManager.PraiseEffectListener praiseEffectListener) {
        this.praiseEffectListener = praiseEffectListener;
    }

    /**
     * Callback from onPraiseFinished; the second argument receives irtNum, the number of praises
     * just applied or cancelled, not a new total.
     */
    interface PraiseCallback {
        void onPraiseChanged(final int oldCount, final int newCount);
    }
}
