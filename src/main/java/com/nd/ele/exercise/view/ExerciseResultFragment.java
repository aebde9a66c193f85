/*
 * Shows the result of a finished exercise session and lets the learner redo it, move on to the
 * next tag, or review the answers. afterCreate reads a RequestResultParam from the host activity's
 * intent, fetches the result through the gateway client, and fills in the accuracy text and the
 * next-tag row. The result, the next tag and the cached exercise setting arrive through
 * asynchronous callbacks and are stored in fields. The click handlers read those fields later.
 * Restart and next-tag both go through createSession, which creates a new session and then starts
 * the exercise screen with a JumpExerciseParam built from that session.
 */
package com.nd.ele.exercise.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.exercise.cache.ExerciseSettingCache;
import com.nd.ele.exercise.model.BizParam;
import com.nd.ele.exercise.model.CourseTag;
import com.nd.ele.exercise.model.ExerciseResult;
import com.nd.ele.exercise.model.ExerciseResultWrapper;
import com.nd.ele.exercise.model.ExerciseSession;
import com.nd.ele.exercise.model.ExerciseSetting;
import com.nd.ele.exercise.model.JumpExerciseParam;
import com.nd.ele.exercise.model.RequestResultParam;
import com.nd.ele.exercise.service.impl.ServiceManager;
import com.nd.ele.exercise.service.protocol.ErrorEntry;
import com.nd.ele.exercise.utils.ExerciseAnalyticsUtil;
import com.nd.ele.exercise.utils.ExerciseMapUtil;
import com.nd.ele.exercise.utils.ObjectMapperWrapperUtils;
import com.nd.ele.exercise.utils.ParamConvertUtil;
import com.nd.ele.exercise.utils.StartExerciseUtil;
import com.nd.hy.ele.common.widget.CommonConfirmDialogFragment;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 封装说明:
 * 练习结果页
 */

public class ExerciseResultFragment extends BaseFragment {
    private TextView tvDoneAccuracy;
    private ImageView ivBack;
    private TextView tvNext;
    private Button btnRestart;
    private Button btnLearnNext;
    private ScrollView scrollView;
    private RelativeLayout rlNext;
    private TextView tvAnalyse;
    private StateViewManager mManager;
    /**
     * Read once from the intent in restoreData; every request, builder and click handler reads it,
     * so it must be set before remoteData runs.
     */
    private RequestResultParam resultParam;
    /**
     * Stays null when the server returns no next tag; in that case the learn-next button is
     * hidden.
     */
    private CourseTag nextCourseTag;
    /**
     * Assigned only in the success callback of remoteData; the restart and analyse handlers read
     * its total question count and session id.
     */
    private ExerciseResult exerciseResult;
    /**
     * Loaded from ExerciseSettingCache on a background subscription; createSession replaces a
     * still-null value with a default ExerciseSetting.
     */
    private ExerciseSetting exerciseSetting;
    /**
     * Inline spinner for session creation, separate from the full-page loading view owned by
     * mManager.
     */
    private ProgressBar pbLoading;
    /**
     * Remembered by createSession so that the failure dialog can name the tag whose session could
     * not be created.
     */
    private String sessionTagName;

    /**
     * Takes no arguments because all input is read from the activity intent rather than fragment
     * arguments.
     */
    public static ExerciseResultFragment newInstance()
    {
        ExerciseResultFragment fragment = new ExerciseResultFragment();
        return fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // 获取传入的数据
        restoreData();
        // findViews must precede initStateManager, which wraps scrollView, and bindListeners,
        // which attaches to the found views; restoreData must precede remoteData, which reads
        // resultParam.
        findViews();
        initStateManager();
        bindListeners();
        remoteData();
        // Runs alongside the result request; a restart clicked before the cache read finishes
        // falls back to a default setting.
        getExerciseSetting();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exercise_fragment_exercise_result;
    }

    private void restoreData() {
        // The cast throws ClassCastException if the extra under this key has another type.
        resultParam = (RequestResultParam) getActivity().getIntent().getSerializableExtra("request_result_param");
    }

    private void findViews() {
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        tvDoneAccuracy = (TextView) findViewById(R.id.tv_done_accuracy);
        btnRestart = (Button) findViewById(R.id.btn_restart);
        btnLearnNext = (Button) findViewById(R.id.btn_learn_next);
        rlNext = (RelativeLayout) findViewById(R.id.rl_next);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvAnalyse = (TextView) findViewById(R.id.tv_analyse);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        ivBack = (ImageView) findViewById(R.id.iv_back);
    }

    private void initStateManager() {
        // The state manager swaps scrollView for the loading or failure layouts; retry shows
        // loading again and repeats the same result request.
        mManager = StateViewManager.with(scrollView)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mManager.showLoading();
                        remoteData();
                    }
                })
                .loadFail(R.layout.ele_exercise_load_failed)
                .loading(R.layout.ele_exercise_loading)
                .build();
        // The loading view stays until remoteData either calls showContent or passes the error to
        // ErrorHandlerUtil.
        mManager.showLoading();
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling stops a double tap from creating two sessions; resetBtnState
                // re-enables the button when the request finishes either way.
                btnRestart.setEnabled(false);
                ExerciseAnalyticsUtil.retrainingClick(resultParam.getCourseId(), "exercise");
                // Restarts the same tag with the same total question count as the result just
                // shown.
                createSession(resultParam.getCourseId(), resultParam.getTagType(), resultParam.getTagValue(), resultParam.getTagName(), exerciseResult.getTotalQuestion());
            }
        });

        btnLearnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLearnNext.setEnabled(false);
                // The analytics event depends on whether the next tag is a catalogue or a
                // knowledge tag.
                if(ExerciseMapUtil.isCatalogue(nextCourseTag.getTagType())) {
                    ExerciseAnalyticsUtil.nextcharpterClick(resultParam.getCourseId());
                } else {
                    ExerciseAnalyticsUtil.nextknowlClick(resultParam.getCourseId());
                }
                //默认最多10道题
                createSession(resultParam.getCourseId(), nextCourseTag.getTagType(), nextCourseTag.getTagValue(), nextCourseTag.getTagName(), 10);
            }
        });

        tvAnalyse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExerciseAnalyticsUtil.viewanalysisClick(resultParam.getCourseId(), "exercise");

                // The QA parameters describe the current tag, because the analysis is for the
                // session just finished.
                String qaParams = getQaParam(resultParam.getTagType(), resultParam.getTagValue(), resultParam.getTagName());

                // Jump type 3 differs from the 1 or 2 that startExercise picks; no tag name is set
                // here, unlike startExercise.
                JumpExerciseParam param = new JumpExerciseParam.Builder()
                        .setJumpType(3)
                        .setSessionId(exerciseResult.getSessionId())
                        .setCourseId(resultParam.getCourseId())
                        .setTagType(resultParam.getTagType())
                        .setTagValue(resultParam.getTagValue())
                        .setIsShowQa(resultParam.getIsShowQa())
                        .setQaParams(qaParams)
                        .build();

                StartExerciseUtil.startExercise(ExerciseResultFragment.this.getActivity(), param);
            }
        });
    }

    private void remoteData() {
        // Long.parseLong runs before the request is built, so a non-numeric latestTime throws here
        // instead of reaching the error callback.
        ServiceManager.INSTANCE.getGatewayClient().getExerciseResult(resultParam.getSessionId(), Long.parseLong(resultParam.getLatestTime()),
                resultParam.getCourseId(), resultParam.getTagType(), resultParam.getTagValue())
                .compose(this.applyIoSchedulers())
                .subscribe(new Action1<ExerciseResultWrapper>() {
                    @Override
                    public void call(ExerciseResultWrapper exerciseResultWrapper) {
                        exerciseResult = exerciseResultWrapper.getExerciseResult();
                        // Integer percent, truncated: 7 correct out of 9 total gives 700 / 9 = 77;
                        // a total of zero yields 0 instead of dividing by zero.
                        int precision = 0;
                        if(exerciseResult.getTotalQuestion() == 0) {
                            precision = 0;
                        } else {
                            precision = (exerciseResult.getCorrectQuestion() * 100) / exerciseResult.getTotalQuestion();
                        }
                        // The displayed count is the larger of done and correct, e.g. done 5 and
                        // correct 6 shows 6.
                        int totalQuestion = exerciseResult.getDoneQuestion();//总共做的题目
                        if(totalQuestion < exerciseResult.getCorrectQuestion()) {
                            totalQuestion = exerciseResult.getCorrectQuestion();
                        }
                        tvDoneAccuracy.setText(getExerciseCountString(String.valueOf(totalQuestion), precision));

                        nextCourseTag = exerciseResultWrapper.getNextCourseTag();
                        // Without a next tag, both the button and its description row are removed
                        // from the layout.
                        if(nextCourseTag == null) {
                            btnLearnNext.setVisibility(View.GONE);
                            rlNext.setVisibility(View.GONE);
                        } else {
                            btnLearnNext.setText(ExerciseMapUtil.getNextBtnStr(nextCourseTag.getTagType()));
                            // The string resource chosen by tag type is a format pattern that
                            // takes the next tag's name.
                            tvNext.setText(String.format(getString(ExerciseMapUtil.getNextStr(nextCourseTag.getTagType())), nextCourseTag.getTagName()));
                        }

                        mManager.showContent();

                        // Runs after the content is visible so that a tip dialog appears over the
                        // filled page.
                        checkWrongCollectionDialog(exerciseResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandlerUtil.handlerErrorView(throwable, mManager);
                    }
                });
    }


    /**
     * Shows the wrong-question tip only when the result is not all correct and
     * WrongSetTipDialogFragment reports this as the first wrong question.
     */
    private void checkWrongCollectionDialog(ExerciseResult exerciseResult){
        if (exerciseResult == null){
            return;
        }

        if (!exerciseResult.isAllCorrect()){
            boolean isFirstWrongQuestion = WrongSetTipDialogFragment.isFirstWrongQuestion(getContext());
            if (isFirstWrongQuestion){
                WrongSetTipDialogFragment.showDialog(getChildFragmentManager());
            }
        }
    }

    private void getExerciseSetting() {
        // defer postpones the cache read until subscription, so it happens on whatever scheduler
        // applyIoSchedulers supplies; the emitted value and any error are ignored, and only the
        // field assignment matters.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                exerciseSetting = ExerciseSettingCache.getCache();
                return Observable.just(true);
            }
        }).compose(applyIoSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private SpannableString getExerciseCountString(String exerciseCount, int precision) {
        // Arguments are the done count first and the precision second, matching the order used by
        // the format resource.
        String desc = String.format(getString(R.string.ele_exercise_exercise_done_accuracy), exerciseCount, precision);
        SpannableString ss = new SpannableString(desc);
        // Colors the first exerciseCount.length() characters, e.g. "12" colors indices 0 and 1, so
        // the highlight lands on the count only if the formatted text begins with it.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ele_exercise_yellow_common)), 0, exerciseCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void createSession(final String courseId, final String tagType, final String tagValue, final String tagName, int totalQuestions) {
        // sessionTagName is set before the request so that the error path can show it in the
        // confirm dialog.
        showLoading();
        sessionTagName = tagName;
        if(exerciseSetting == null) {
            exerciseSetting = new ExerciseSetting();
        }
        // The exercise parameters combine the tag, the question limit and the current setting.
        ServiceManager.INSTANCE.getApiClient().createSession(ParamConvertUtil.getExerciseParam(courseId, tagType, tagValue, totalQuestions, exerciseSetting))
                        .compose(applyIoSchedulers())
                .subscribe(new Action1<ExerciseSession>() {
                    @Override
                    public void call(ExerciseSession exerciseSession) {
                        // The buttons are re-enabled before startExercise, which finishes the host
                        // activity.
                        hideLoading();
                        resetBtnState();
                        startExercise(exerciseSession.getSessionId(), tagType, tagValue, tagName);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        resetBtnState();
                        hideLoading();

                        // A service-level ErrorEntry opens a confirm dialog; any other failure
                        // only shows a retry message.
                        if(throwable != null && (throwable instanceof ErrorEntry)) {
                            showConfirmDialog();
                        } else {
                            showMessage(R.string.ele_exercise_exercise_load_fail_retry);
                        }
                    }
                });
    }

    /**
     * Confirming finishes the host activity; the cancel listener does nothing itself.
     */
    private void showConfirmDialog() {
        // The message uses the name of the tag whose session request failed.
        new CommonConfirmDialogFragment.Builder(getFragmentManager())
                .setMessage(String.format(getString(R.string.ele_exercise_exercise_no_exercise), sessionTagName))
                .setNegativeButton(R.string.ele_exercise_exercise_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton(R.string.ele_exercise_exercise_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                }).build().show();
    }

    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Re-enables both action buttons, whichever one was disabled by the click that started
     * createSession.
     */
    private void resetBtnState() {
        btnRestart.setEnabled(true);
        btnLearnNext.setEnabled(true);
    }

    private void startExercise(String sessionId, String tagType, String tagValue, String tagName) {
        // Exercise mode 0 in the setting selects jump type 1; any other mode keeps 2.
        int jumpType = 2;
        if(exerciseSetting.getExerciseMode() == 0) {
            jumpType = 1;
        }

        // Unlike the analyse handler, this passes the new tag so that the QA target reflects the
        // exercise being started.
        String qaParams = getQaParam(tagType, tagValue, tagName);

        JumpExerciseParam param = new JumpExerciseParam.Builder()
                .setJumpType(jumpType)
                .setSessionId(sessionId)
                .setCourseId(resultParam.getCourseId())
                .setTagType(tagType)
                .setTagValue(tagValue)
                .setTagName(tagName)
                .setIsShowQa(resultParam.getIsShowQa())
                .setQaParams(qaParams)
                .build();

        StartExerciseUtil.startExercise(ExerciseResultFragment.this.getActivity(), param);
        // Finishing removes this result page, so returning from the new exercise does not land
        // back on an outdated result.
        getActivity().finish();
    }

    /**
     * Rewrites the JSON object in resultParam's QA param for a given tag and returns it; if the
     * param is empty or does not parse to a map, it is returned unchanged.
     */
    private String getQaParam(String tagType, String tagValue, String tagName) {
        String qaParams = resultParam.getQaParam();
        if(!TextUtils.isEmpty(qaParams)) {
            Map<String, String> map = ObjectMapperWrapperUtils.readValue(qaParams, HashMap.class);
           if(map != null) {
               String targetName = map.get("target_name");
               if(!TextUtils.isEmpty(targetName)){
                   // Keeps only the text before the first " > ", so "Math > Ch1" with tag name
                   // "Ch2" becomes "Math > Ch2".
                   int index = targetName.indexOf(" > ");
                   if(index != -1) {
                       targetName = targetName.substring(0, index);
                   }
               }
               map.put("target_name", targetName + " > " + tagName);

               // biz_param is itself a JSON string nested inside the map; when it is absent, a
               // fresh BizParam is built instead.
               String bizParamJson = map.get("biz_param");
               BizParam bizParam = null;
               if(!TextUtils.isEmpty(bizParamJson)) {
                   bizParam = ObjectMapperWrapperUtils.readValue(bizParamJson, BizParam.class);
               } else {
                   bizParam = new BizParam.Builder().build();
               }

               //是catalog还是kwmorg
               int cataKind = 0;
               // Switching on a String requires tagType to be non-null; any value other than the
               // two listed maps to -1.
               switch (tagType) {
                   case "catalogue":
                       cataKind = 0;
                       break;
                   case "knowledge_points":
                       cataKind = 1;
                       break;
                   default:
                       cataKind = -1;
                       break;
               }

               // For kind -1 the BizParam keeps whatever cata type and id it already had.
               switch (cataKind) {
                   case 0:
                       bizParam.setCataType(BizParam.CATA_TYPE_CATALOG);
                       bizParam.setCataId(tagValue);
                       break;
                   case 1:
                       bizParam.setCataType(BizParam.CATA_TYPE_KNOWLEDGE);
                       bizParam.setCataId(tagValue);
                       break;
               }

               // The BizParam is serialized back into a string before the outer map is serialized,
               // keeping the nested-string shape.
               map.put("biz_param", ObjectMapperWrapperUtils.writeValueAsString(bizParam));
               qaParams = ObjectMapperWrapperUtils.writeValueAsString(map);
           }
        }

        return qaParams;
    }
}
