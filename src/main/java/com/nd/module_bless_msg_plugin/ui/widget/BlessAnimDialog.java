/*
 * Plays a greeting-card Lottie animation for a chat message in a full-screen dialog, then flies
 * the card back into its message bubble when closed. show() starts downloadAndPlay(), which asks
 * for storage permission and then uses a cached zip under the bless folder or downloads it. play()
 * then loads every composition, plays the first looping, and on its first repeat swaps in the
 * second. Closing finds the bubble (weak reference, tag lookup in the window, or by scrolling the
 * chat list) and runs a curved, shrinking move toward it before dismissing. Every dismiss() runs
 * beforeDismiss(), which tears down the shared subscriptions, the flight animator and the
 * download.
 */
package com.nd.module_bless_msg_plugin.ui.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.nd.app.preschool.training.R;
import com.nd.module_bless_msg_plugin.sdk.animation.AnimationData;
import com.nd.module_bless_msg_plugin.sdk.animation.BlessAnimImageDelegate;
import com.nd.module_bless_msg_plugin.sdk.download.DownloadTransmitter;
import com.nd.module_bless_msg_plugin.sdk.msg.chat.ChatContextHolder;
import com.nd.module_bless_msg_plugin.sdk.msg.helpers.IMMsgHelper;
import com.nd.module_bless_msg_plugin.sdk.msg.inject_view.bubble.BlessBubbleView;
import com.nd.module_bless_msg_plugin.sdk.msg.model.BlessInfo;
import com.nd.module_bless_msg_plugin.sdk.utils.AccessibilityUtil;
import com.nd.module_bless_msg_plugin.sdk.utils.CommonUtils;
import com.nd.module_bless_msg_plugin.sdk.utils.FileUtil;
import com.nd.module_bless_msg_plugin.sdk.utils.LoadAnimationUtil;
import com.nd.module_bless_msg_plugin.sdk.utils.ScreenUtil;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 播放贺卡动画Dialog
 */
public class BlessAnimDialog extends Dialog implements Animator.AnimatorListener {

    private static final String TAG = "BlessAnimDialog";
    private View mLayoutProgress;
    private View mLayoutAnim;
    private LottieAnimationView mAnimationView;
    private TextView mTvBlessMsg;
    private View mBtnClose;
    private BlessInfo mBlessInfo;
    /**
     * Static, so it is shared by all dialogs; the static show() uses it to drop taps that come
     * within 500 ms of the last accepted one.
     */
    private static long lastClickTime = 0;

    /**
     * Filled in play()'s onNext with the loaded list. Index 0 plays first and onAnimationRepeat
     * reads index 1.
     */
    private List<AnimationData> animationDataList = new ArrayList<>(2);
    /**
     * Stays true until the second composition has been swapped in, so the swap happens at most
     * once.
     */
    private boolean isFirst = true;
    private View mMsgLayout;
    /**
     * A weak reference does not keep the bubble view alive; when it has been cleared,
     * closeBtnClick looks the bubble up again.
     */
    private WeakReference<BlessBubbleView> mBubbleViewRef;
    private ISDPMessage mMessage;
    private ProgressBar mProgress;
    /**
     * Holds the flag-update and animation-loading subscriptions. beforeDismiss unsubscribes it,
     * and after that RxJava unsubscribes anything added to it at once.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Kept so that beforeDismiss can strip its listeners and cancel it if the dialog closes
     * mid-flight.
     */
    private Animator mAnimator;
    private boolean isNeedUpdateFlag;//是否需要更新红包的flag


    /**
     * Inflates the layout, stretches the window to full screen and wires up the views; no message
     * data is bound here.
     */
    public BlessAnimDialog(@NonNull Context context) {
        super(context, R.style.ImBlessPluginAnimDialogBase);
        setContentView(R.layout.im_bless_msg_plugin_anim_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        setupViews();
    }

    /**
     * The weak reference is created even for a null bubble. get() then returns null and
     * closeBtnClick falls back to searching for the view.
     */
    public BlessAnimDialog(Builder builder) {
        this(builder.mContext);
        this.mBlessInfo = builder.mBlessInfo;
        this.mMessage = builder.mMessage;
        this.mBubbleViewRef = new WeakReference<>(builder.mBubbleView);
        this.isNeedUpdateFlag = builder.mIsNeedUpdateFlag;
        // Must come after the field copies, because updateFlag reads mMessage and
        // isNeedUpdateFlag.
        bindData();
    }


    private void bindData() {
        bindBlessInfo();
        updateFlag();
    }

    private void setupViews() {
        mLayoutProgress = findViewById(R.id.layout_progress);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mLayoutAnim = findViewById(R.id.layout_anim);
        mAnimationView = (LottieAnimationView) findViewById(R.id.anim_layer);
        mAnimationView.enableMergePathsForKitKatAndAbove(true);
        // A touch outside cancels the dialog, and Dialog.cancel ends in dismiss(), so
        // beforeDismiss still runs.
        setCanceledOnTouchOutside(true);

        findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once the card is visible, closing flies it to the bubble; while only the
                // progress view shows, the dialog just dismisses.
                if (mLayoutAnim.getVisibility() == View.VISIBLE) {
                    closeBtnClick();
                } else {
                    dismiss();
                }
            }
        });

        // Posted so it runs after the first layout. Width becomes the screen width and height
        // width*8/7 in integer math, e.g. 1080 → 8640/7 = 1234.
        mAnimationView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mAnimationView.getLayoutParams();
                layoutParams.width = ScreenUtil.getScreenWidth(getContext());
                layoutParams.height = layoutParams.width * 8 / 7;
                mAnimationView.setLayoutParams(layoutParams);
                mLayoutAnim.requestLayout();//触发更新重绘
                Log.d(TAG, "layoutParams.height-->" + layoutParams.height + ",layoutParams.width-->" + layoutParams.width);
            }
        });


        mTvBlessMsg = (TextView) findViewById(R.id.tv_bless_msg);
        mBtnClose = findViewById(R.id.btn_close);
        mMsgLayout = findViewById(R.id.ll_msg);

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBtnClick();
            }
        });

    }

    /**
     * Tries three ways to reach the bubble: the weak reference, a tag search in the activity
     * window, and scrolling the chat list to the message.
     */
    private void closeBtnClick() {
        if (mBubbleViewRef == null || mBubbleViewRef.get() == null) {
            Activity activity = StyleUtils.contextWrapperToActivity(getContext());
            if (activity != null) {
                // Finds a view whose tag equals the message object, which is how a bubble is
                // matched to this dialog.
                View view = activity.getWindow().getDecorView().findViewWithTag(mMessage);
                if (view != null) {
                    this.mBubbleViewRef = new WeakReference<>((BlessBubbleView) view);
                }
            }
        }

        if (mBubbleViewRef != null && mBubbleViewRef.get() != null) {
            startAnimWithDismiss();
        } else {
            boolean isReal = false;
            if (ChatContextHolder.getChatContext() != null) {
                // When a chat context exists, scrollTo's return value decides whether the scroll
                // listener below will finish the close.
                isReal = ChatContextHolder.getChatContext().scrollTo(mMessage, new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Acts only once the list has settled and the dialog is still open. A
                        // bubble found after the scroll gets the flight; otherwise the dialog just
                        // closes.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && isShowing()) {
                            View view = recyclerView.findViewWithTag(mMessage);
                            if (view instanceof BlessBubbleView) {
                                mBubbleViewRef = new WeakReference<>((BlessBubbleView) view);
                                startAnimWithDismiss();
                            } else {
                                dismiss();
                            }
                        }
                    }
                });

            }

            // With no chat context, or when scrollTo returned false, nothing else will close the
            // dialog, so it dismisses at once.
            if (!isReal) {
                dismiss();
            }
        }
    }

    /**
     * A null animator means the bubble has vanished, so the dialog closes without the flight.
     */
    private void startAnimWithDismiss() {
        mAnimator = calculateAnimation();
        if (mAnimator != null) {
            mAnimator.start();
        } else {
            dismiss();
        }
    }

    /**
     * Targets the bubble's image location. The end scale comes from the bubble for the current
     * animation view width, and the start scale is 1.0.
     */
    private Animator calculateAnimation() {
        if (mBubbleViewRef != null && mBubbleViewRef.get() != null) {
            return getBezierCurveAndScaleAnimation(mBubbleViewRef.get().getImgLocation(), 1.0f, mBubbleViewRef.get().getImgScale(mAnimationView.getWidth()));
        }
        return null;
    }

    /**
     * Works in translation space with the origin at the view's current center. For example, a
     * center of (540,900) and a target of (200,1500) give an end point of (-340,600).
     */
    private Animator getBezierCurveAndScaleAnimation(int[] ints, final float startScale, final float endScale) {

        int[] viewLocation = new int[2];
        mAnimationView.getLocationOnScreen(viewLocation);

        viewLocation[0] += mAnimationView.getWidth() / 2;
        viewLocation[1] += mAnimationView.getHeight() / 2;

        float fromX = 0.0f;
        float fromY = 0.0f;
        float endX;
        float endY;
        endX = ints[0] - viewLocation[0];
        endY = ints[1] - viewLocation[1];
        final float controlX, controlY;
        // For a target below (endY > 0) the control point is (endX, 0), so the card swings
        // sideways first and then curves down. For a target above it is (0, endY), so it rises
        // first.
        if (fromY > endY) {
            controlX = fromX;
            controlY = endY;
        } else {
            controlX = endX;
            controlY = fromY;
        }
        //构建路径
        Path path = new Path();
        path.moveTo(fromX, fromY);
        path.quadTo(controlX, controlY, endX, endY);
        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // A single value makes the animator run from 0 to the path length; each value is a
        // distance along the path.
        ValueAnimator animator = ValueAnimator.ofFloat(pathMeasure.getLength());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Hides the message text so that only the card flies.
                mMsgLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // On arrival, the bubble runs its own animation before the dialog closes.
                if (mBubbleViewRef != null && mBubbleViewRef.get() != null) {
                    mBubbleViewRef.get().animator();
                }
                dismiss();
            }
        });

        final float[] currentPos = new float[2];
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前点坐标
                float mCurrentValue = (float) animation.getAnimatedValue();
                // Turns the distance travelled into an (x,y) point. Because the path starts at the
                // origin, that point is used directly as the translation.
                pathMeasure.getPosTan(mCurrentValue, currentPos, null);

                mAnimationView.setTranslationX(currentPos[0]);
                mAnimationView.setTranslationY(currentPos[1]);

                //缩放效果
                float scaleAnimatedValue = animation.getAnimatedFraction();
                float scale = startScale + (endScale - startScale) * scaleAnimatedValue;
                mAnimationView.setScaleX(scale);
                mAnimationView.setScaleY(scale);
            }
        });
        animator.setDuration(400);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }


    /**
     * Loads the conversation's messages on the io scheduler, keeps those not newer than this
     * message, and hands them to IMMsgHelper.updateFlag on the main thread.
     */
    private void updateFlag() {

        if (isNeedUpdateFlag && mMessage != null) {
            final String conversationId = mMessage.getConversationId();
            mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
                @Override
                public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
                    subscriber.onNext(IMMsgHelper.getIsdpMessages(conversationId));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ISDPMessage>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only printed; the dialog carries on regardless.
                    e.printStackTrace();
                }

                @Override
                public void onNext(List<ISDPMessage> isdpMessages) {
                    List<ISDPMessage> coll = new ArrayList<>();
                    if (isdpMessages != null) {
                        for (ISDPMessage message : isdpMessages) {
                            // Using <= includes this message itself and any message with the same
                            // timestamp.
                            if (message.getTime() <= mMessage.getTime()) {
                                coll.add(message);
                            }
                        }
                    }

                    IMMsgHelper.updateFlag(conversationId, coll);
                }
            }));
        }
    }

    private void bindBlessInfo() {
        if (mBlessInfo != null && mTvBlessMsg != null) {
            mTvBlessMsg.setText(mBlessInfo.getTitle());
        }
    }


    @Override
    public void show() {
        super.show();
        downloadAndPlay();
    }

    private void downloadAndPlay() {
        // show() has already called super.show(), so isShowing() is true here and
        // showErrorAndDismiss does toast and close.
        if (mBlessInfo == null || TextUtils.isEmpty(mBlessInfo.getAndroid_dentry_id())) {
            showErrorAndDismiss(R.string.im_bless_res_error);
            return;
        }
        // When permission is denied, the only result is a toast; the dialog stays open on the
        // progress view until the user closes it.
        RxPermissions.getInstance(getContext())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            String blessFolder = LoadAnimationUtil.getBlessFolder();
                            // The cache file is named after the dentry id, e.g. id "abc" →
                            // <blessFolder>/abc.zip.
                            String localPath = blessFolder + File.separator + mBlessInfo.getAndroid_dentry_id() + ".zip";
                            // Rejects any id that resolves outside the bless folder, such as one
                            // containing ".." segments.
                            if (!isInsideFolder(blessFolder, localPath)) {
                                showErrorAndDismiss(R.string.im_bless_res_error);
                                return;
                            }
                            // A cached zip skips the download and plays at once.
                            if (FileUtil.isFileExists(localPath)) {
                                mLayoutProgress.setVisibility(View.GONE);
                                play(localPath);
                            } else {
                                DownloadTransmitter.doDownload(mBlessInfo.getAndroid_dentry_id(), localPath, downLoadProcessListener);
                            }
                        } else {
                            NDToastManager.showToast(getContext(), R.string.im_bless_msg_no_external_storage_permission);
                        }
                    }
                });

    }

    /**
     * Canonical paths resolve ".." and symbolic links. The trailing separator stops a sibling such
     * as /x/bless2/a.zip from matching folder /x/bless. An IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * loadAnimation yields the AnimationData list. The switchMap loads a composition for each
     * entry and emits the list once, after all of them are loaded.
     */
    private void play(String file) {
        Context context = getContext();
        if (mAnimationView != null) {
            try {
                mCompositeSubscription.add(LoadAnimationUtil.loadAnimation(context, "file://" + file, mBlessInfo.getType())
                        .switchMap(new Func1<List<AnimationData>, Observable<List<AnimationData>>>() {
                            @Override
                            public Observable<List<AnimationData>> call(final List<AnimationData> animationDatas) {
                                return Observable.create(new Observable.OnSubscribe<List<AnimationData>>() {
                                    @Override
                                    public void call(final Subscriber<? super List<AnimationData>> subscriber) {
                                        OnCompositionLoadedListenerAdapter loadedListenerAdapter =
                                                new OnCompositionLoadedListenerAdapter() {
                                                    @Override
                                                    public void onCompositionLoaded(@Nullable LottieComposition composition, AnimationData animationData) {
                                                        Log.d(TAG, "animationData-->" + animationData.toString());
                                                        animationData.setComposition(composition);
                                                        for (AnimationData data : animationDatas) {
                                                            // Each callback stores its own composition and
                                                            // returns while any entry is still empty, so only
                                                            // the callback for the last entry to load emits.
                                                            if (data.getComposition() == null) {
                                                                return;
                                                            }
                                                        }

                                                        subscriber.onNext(animationDatas);
                                                        subscriber.onCompleted();
                                                    }
                                                };

                                        for (AnimationData animationDatum : animationDatas) {
                                            LoadAnimationUtil.loadComposition(getContext(), animationDatum, loadedListenerAdapter);

                                        }
                                    }
                                });
                            }
                        }).subscribe(new Subscriber<List<AnimationData>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "loadAnimation error", e);
                                // Any loading failure shows a toast and closes the dialog.
                                showErrorAndDismiss(R.string.im_bless_msg_loadding_error);
                            }

                            @Override
                            public void onNext(List<AnimationData> animationDatas) {
                                if (mLayoutProgress != null) {
                                    mLayoutProgress.setVisibility(View.GONE);
                                }
                                if (mLayoutAnim != null) {
                                    mLayoutAnim.setVisibility(View.VISIBLE);
                                }
                                animationDataList.clear();
                                animationDataList.addAll(animationDatas);
                                // The first entry loops; onAnimationRepeat later replaces its
                                // composition with the second entry.
                                bindAnimData(animationDataList.get(0), true);
                            }

                        }));
            } catch (Exception e) {
                // Exceptions thrown while building the chain are only logged.
                Log.w(TAG, "play Exception", e);
            }
        }
    }

    private void bindAnimData(AnimationData animation, boolean isLoop) {
        // Entries without animation data are skipped. Registering this dialog as listener is what
        // drives the fade-in and the composition swap below.
        if (animation != null && !TextUtils.isEmpty(animation.getAnimData())) {
            mAnimationView.setComposition(animation.getComposition());
            mAnimationView.setImageAssetDelegate(new BlessAnimImageDelegate(animation));
            mAnimationView.addAnimatorListener(this);
            mAnimationView.loop(isLoop);
            mAnimationView.playAnimation();
        }
    }


    /**
     * beforeDismiss always runs, but the window itself is dismissed only when the context resolves
     * to an activity that is not finishing.
     */
    @Override
    public void dismiss() {
        beforeDismiss();
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity != null && !activity.isFinishing()) {
            super.dismiss();
        }
    }

    /**
     * Listeners are removed before cancel because cancel still reports onAnimationEnd, which would
     * call dismiss again.
     */
    private void beforeDismiss() {
        if (mAnimationView != null) {
            mAnimationView.removeAnimatorListener(BlessAnimDialog.this);
        }

        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }

        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }

        // Stops an unfinished download so that its callbacks do not try to play after the dialog
        // has closed.
        DownloadTransmitter.cancel();//取消下载任务
    }

    /**
     * Does nothing unless the dialog is showing; otherwise it shows a toast and closes.
     */
    private void showErrorAndDismiss(@StringRes int resId) {
        Context context = getContext();
        if (isShowing()) {
            NDToastManager.showToast(context, resId);
            dismiss();
        }
    }

    private IDownLoadProcessListener downLoadProcessListener = new IDownLoadProcessListener() {
        @Override
        public void onNotifyProgress(String taskId, long progress, long total, float speed) {
            if (mProgress != null)
                if (progress != 0 && total != 0) {
                    // For example, progress 512 of total 2048 gives 512 × 1.0 / 2048 × 100 = 25. A
                    // zero value for either skips the update.
                    int schedule = (int) ((int) progress * 1.0 / total * 100);
                    mProgress.setProgress(schedule);
                }
        }

        @Override
        public void onNotifySuccess(String taskId, File file) {
            // Plays the file the downloader reports; the progress layout is hidden later, in
            // play()'s onNext.
            mProgress.setProgress(100);
            play(file.getAbsolutePath());
        }

        @Override
        public void onNotifyFail(String taskId, Exception e) {
            // The toast needs a showing dialog, but dismiss is called in every case.
            if (isShowing()) {
                NDToastManager.showToast(getContext(), R.string.im_bless_msg_download_error);
            }
            dismiss();
        }
    };

    /**
     * Each Lottie start checks the message layout. Only when it is fully transparent does it fade
     * in over 1000 ms after 800 ms, then announce the text for accessibility.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        Log.d(TAG, "----onAnimationStart-----");
        if (mMsgLayout != null && mMsgLayout.getAlpha() == 0.0f) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mMsgLayout, "alpha", 0.0f, 1.0f);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    AccessibilityUtil.sendAccessibilityEvent(mTvBlessMsg);
                }
            });
            animator.setDuration(1000);
            animator.setStartDelay(800);
            animator.start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.d(TAG, "----onAnimationEnd-----");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Log.d(TAG, "----onAnimationCancel-----");
    }

    /**
     * On the first repeat while showing, the second composition replaces the first and looping
     * continues. If it is not ready, isFirst stays true and the next repeat tries again.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
        Log.d(TAG, "----onAnimationRepeat--isFirst---" + isFirst);
        if (isFirst && isShowing()) {
            if (animationDataList.get(1) != null && animationDataList.get(1).getComposition() != null) {
                isFirst = false;
                mAnimationView.setComposition(animationDataList.get(1).getComposition());
            }
        }
    }

    /**
     * Adds a callback that also receives the AnimationData being loaded. play() implements that
     * form, and the one-argument Lottie callback does nothing here.
     */
    public abstract class OnCompositionLoadedListenerAdapter implements OnCompositionLoadedListener {

        public abstract void onCompositionLoaded(@Nullable LottieComposition composition, AnimationData animation);

        @Override
        public void onCompositionLoaded(@Nullable LottieComposition composition) {

        }
    }

    /**
     * Gathers the dialog's inputs; build() calls the Builder constructor, which binds the text and
     * starts the flag update.
     */
    public static class Builder {
        private Context mContext;
        private BlessInfo mBlessInfo;
        private ISDPMessage mMessage;
        private BlessBubbleView mBubbleView;
        private boolean mIsNeedUpdateFlag;


        public Builder(Context context) {
            mContext = context;
        }

        public Builder blessInfo(BlessInfo blessInfo) {
            this.mBlessInfo = blessInfo;
            return this;
        }

        public Builder ISDPMessage(ISDPMessage message) {
            this.mMessage = message;
            return this;
        }

        public Builder BlessBubbleView(BlessBubbleView bubbleView) {
            this.mBubbleView = bubbleView;
            return this;
        }


        public Builder isNeedUpdateFlag(boolean isNeedUpdateFlag) {
            this.mIsNeedUpdateFlag = isNeedUpdateFlag;
            return this;
        }

        public BlessAnimDialog build() {
            return new BlessAnimDialog(this);
        }

    }


    /**
     * Debounces taps: with accepted taps at 1000 ms and a new one at 1300 ms, the new one is
     * dropped (300 ≤ 500), while one at 1600 ms passes. The BlessInfo is parsed right away, and
     * the dialog is built on the UI handler 500 ms later.
     */
    public static void show(final ISDPMessage message, final boolean needUpdateFlag, final BlessBubbleView bubbleView) {

        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            final BlessInfo mBlessInfo = BlessInfo.createFromXml(message.getRawMessage());
            AppFactory.instance().getIApfApplication().getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context contextTemp = CommonUtils.getActivity();
                        // Without a current activity, no dialog is shown; any exception while
                        // building or showing is only printed.
                        if (contextTemp != null) {
                            Builder builder = new Builder(contextTemp);
                            builder.blessInfo(mBlessInfo)
                                    .ISDPMessage(message)
                                    .isNeedUpdateFlag(needUpdateFlag)
                                    .BlessBubbleView(bubbleView)
                                    .build()
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

}
