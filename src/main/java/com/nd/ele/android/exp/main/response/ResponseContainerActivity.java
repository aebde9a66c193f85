/*
 * Hosts one answering run of the exam player and picks a title bar fragment and a paper player
 * fragment from the response type and jump type. When no session was passed in, it first starts a
 * user session on the server. The activity and the fragments talk through EventBus: the player's
 * load, back and submit events arrive in the annotated receivers, and the load info is passed on
 * to the title bar. The session id, from launch or from the start-session reply, must be set
 * before showPaperPlayer builds the player's config.
 */
package com.nd.ele.android.exp.main.response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.PkProgressType;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.data.model.UserInfo;
import com.nd.ele.android.exp.core.extra.titlebar.OnlineResponseTitleBarFragment;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.main.base.MainBaseCompatActivity;
import com.nd.ele.android.exp.pk.vp.container.title.PkTitleBarConfig;
import com.nd.ele.android.exp.pk.vp.container.title.PkTitleBarFragment;
import com.nd.ele.android.exp.pk.vp.result.answer.PkAnswerResultActivity;
import com.nd.ele.android.exp.pk.vp.result.answer.PkAnswerResultConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The answering screen of the exam player's pages: an online or offline exam, an exercise, a PK
 * answer and a PK challenge. Starts a session when the page names none, then shows the page's
 * title bar over the paper player; leaving closes it, a handed-in paper closes it too (a PK answer
 * goes on to its result, a page with a result page, such as an exercise, to that). An exercise's
 * jump_type may ask for exam mode or for its analysis.
 */
public class ResponseContainerActivity extends MainBaseCompatActivity {
    /**
     * Values of response_type. Any other value gets the online title bar and the plain answering
     * player, like the exam types.
     */
    public static final String TYPE_ONLINE_EXAM = "online_exam";
    public static final String TYPE_OFFLINE_EXAM = "offline_exam";
    public static final String TYPE_EXERCISE = "exercise";
    public static final String TYPE_PK_ANSWER = "pk_answer";
    public static final String TYPE_PK_CHALLENGE = "pk_challenge";
    /** An exercise page's jump_type: answered as an exam, or its analysis (nothing to hand in). */
    public static final String JUMP_EXAM = "2";
    public static final String JUMP_ANALYSE = "3";

    /**
     * Filled under the same keys that launch writes into the intent extras.
     */
    @Restore("response_type")
    private String mResponseType;
    @Restore("jump_type")
    private String mJumpType;
    @Restore("exam_id")
    private String mExamId;
    @Restore("session_id")
    private String mSessionId;
    @Restore("rival_id")
    private String mRivalId;
    /**
     * Passed on only to the PK answer result page.
     */
    @Restore("is_first")
    private boolean mIsFirst;
    /**
     * Handed to ExpGoPageHelper.goResult after the paper is handed in.
     */
    @Restore("result_cmp")
    private String mResultCmp;

    private LoadingAndTipView mViewLoadingAndTip;
    /**
     * Holds only the session start request, kept so onDestroy can cancel a reply still pending
     * when the page closes.
     */
    private Subscription mSubscription;

    public static void launch(Context context, String responseType, String jumpType, String examId, String sessionId,
                              String rivalId, boolean isFirst, String resultCmp) {
        Intent intent = new Intent(context, ResponseContainerActivity.class)
                .putExtra("response_type", responseType)
                .putExtra("jump_type", jumpType)
                .putExtra("exam_id", examId)
                .putExtra("session_id", sessionId)
                .putExtra("rival_id", rivalId)
                .putExtra("is_first", isFirst)
                .putExtra("result_cmp", resultCmp);
        // On Android, starting an activity from a context that is not an activity, such as the
        // application, needs the new task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_main_activity_response_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Registered before the fragments are added so that their events reach the receivers
        // below; onDestroy undoes it.
        EventBus.registerAnnotatedReceiver(this);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        // The title bar is placed at once, even while the session is still being started.
        showTitleBar();
        if (TextUtils.isEmpty(mSessionId)) {
            startSession();
        } else {
            showPaperPlayer();
        }
    }

    private boolean isPk() {
        return TYPE_PK_ANSWER.equals(mResponseType) || TYPE_PK_CHALLENGE.equals(mResponseType);
    }

    private void showTitleBar() {
        Fragment titleBar;
        if (isPk()) {
            // A challenge opens waiting on the rival named by rival_id, while a PK answer opens in
            // the answering state with no defender.
            boolean challenge = TYPE_PK_CHALLENGE.equals(mResponseType);
            titleBar = PkTitleBarFragment.newInstance(new PkTitleBarConfig.Builder()
                    .setPkId(mExamId)
                    .setPkProgressType(challenge ? PkProgressType.WAIT : PkProgressType.ANSWER)
                    .setDefenderUserInfo(challenge ? new UserInfo(mRivalId, null) : null)
                    .build());
        } else {
            ResponseTitleBarConfig config = new ResponseTitleBarConfig.Builder().setSessionId(mSessionId).build();
            // Exercises get the plain response title bar; online and offline exams, and unknown
            // types, get the online one.
            titleBar = TYPE_EXERCISE.equals(mResponseType) ? ResponseTitleBarFragment.newInstance(config)
                    : OnlineResponseTitleBarFragment.newInstance(config);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_title_bar, titleBar).commit();
    }

    private void startSession() {
        mViewLoadingAndTip.showLoadingView();
        Map<String, Object> body = new HashMap<>();
        // rival_id is sent only when one was given, so a start without a rival posts an empty
        // body.
        if (!TextUtils.isEmpty(mRivalId)) {
            body.put("rival_id", mRivalId);
        }
        mSubscription = ExpDataLayerHelper.INSTANCE.getExamService().startSession(mExamId, body)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession session) {
                        mViewLoadingAndTip.dismissLoadingView();
                        // The new id is stored first because showPaperPlayer reads the session id
                        // from the field.
                        mSessionId = session.getUserExamSessionId();
                        showPaperPlayer();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Retry calls startSession again, which shows loading and replaces
                        // mSubscription with the new request.
                        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
                            @Override
                            public void onRetry() {
                                startSession();
                            }
                        });
                    }
                });
    }

    private void showPaperPlayer() {
        ExpCoreConfig.Builder builder = new ExpCoreConfig.Builder().setExamId(mExamId).setSessionId(mSessionId);
        // Branch order matters: PK comes first, then an exercise's analysis, then any exercise not
        // asked for exam mode. Example: an exercise with jump_type "2" skips both exercise
        // branches and is answered like an exam with next buttons. With jump_type null it takes
        // the third branch and can mark can-do.
        if (isPk()) {
            builder.setProblemType(4).setSubmitConfig(new SubmitConfig(1, new MarkStrategy()));
        } else if (TYPE_EXERCISE.equals(mResponseType) && JUMP_ANALYSE.equals(mJumpType)) {
            builder.setProblemType(ProblemContext.TYPE_ALL_ANALYSE);
        } else if (TYPE_EXERCISE.equals(mResponseType) && !JUMP_EXAM.equals(mJumpType)) {
            builder.setProblemType(3).setMarkCando(true).setSubmitConfig(new SubmitConfig(1, new MarkStrategy()));
        } else {
            builder.setProblemType(ProblemContext.TYPE_RESPONSE).setShowNextBtn(true);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_paper_player, PaperPlayerFragment.newInstance(builder.build()))
                .commit();
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        // Relays the player's start info to the title bar fragment over the bus.
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", startAnswerInfo);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void onBackPress() {
        finish();
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SUBMIT_SUCCESS")
    private void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        CommonToast.show(this, getString(R.string.ele_exp_core_submit_paper_success), 0);
        // A PK answer also opens its result page, with an empty latest answer time when the answer
        // is null. goResult below is still called for every type.
        if (TYPE_PK_ANSWER.equals(mResponseType)) {
            PkAnswerResultActivity.launch(this, new PkAnswerResultConfig.Builder()
                    .setPkId(mExamId)
                    .setSessionId(mSessionId)
                    .setFirstAnswer(mIsFirst)
                    .setUserLatestAnswerTime(userPaperAnswer == null ? "" : userPaperAnswer.getFinialLatestAnswerTimeStr())
                    .build());
        }
        ExpGoPageHelper.goResult(this, mResultCmp, userPaperAnswer);
        // Closes the answering page after the next pages have been started.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The exam cache is cleared when this page is destroyed, whether or not anything was
        // handed in.
        EventBus.unregisterAnnotatedReceiver(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        ExpCacheManager.getInstance().clear();
        super.onDestroy();
    }
}
