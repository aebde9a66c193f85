/*
 * Lets the user choose an exercise type, question count and answering mode for one course tag,
 * then start a new session or resume the last one. afterCreate reads the StartExerciseParam from
 * the hosting activity's intent, binds the views and requests the user's tag statistics. Only when
 * that request succeeds are the views filled, the cached setting applied to the three radio groups
 * and the listeners bound, so the buttons do nothing before then. The shared exerciseSetting is
 * edited by the group listeners, saved to the cache when a start button is tapped, and read by
 * createSession and startExercise. A failed statistics request shows a retry view that repeats the
 * request, and starting an exercise opens the exercise screen and finishes this activity.
 */
package com.nd.ele.exercise.view;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.exercise.cache.ExerciseSettingCache;
import com.nd.ele.exercise.model.ExerciseInfo;
import com.nd.ele.exercise.model.ExerciseSession;
import com.nd.ele.exercise.model.ExerciseSetting;
import com.nd.ele.exercise.model.JumpExerciseParam;
import com.nd.ele.exercise.model.StartExerciseParam;
import com.nd.ele.exercise.model.UserCourseTagStat;
import com.nd.ele.exercise.service.impl.ServiceManager;
import com.nd.ele.exercise.service.protocol.ErrorEntry;
import com.nd.ele.exercise.utils.ExerciseAnalyticsUtil;
import com.nd.ele.exercise.utils.ExerciseMapUtil;
import com.nd.ele.exercise.utils.ParamConvertUtil;
import com.nd.ele.exercise.utils.StartExerciseUtil;
import com.nd.ele.exercise.view.widget.HeaderView;
import com.nd.hy.ele.common.widget.CommonConfirmDialogFragment;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class StartExerciseFragment extends BaseFragment {

    public static final String TAG = "StartExerciseFragment";

    private HeaderView mHvHeader;
    /**
     * LOADING 与提示信息的视图
     */
    private FrameLayout mViewLoadingAndTip;
    private StateViewManager mStateViewManager;
    /**
     * Default instance, so getSettingFromCache still has a setting to clamp when the cache returns
     * null; a non-null cached setting replaces it outright.
     */
    private ExerciseSetting exerciseSetting = new ExerciseSetting();
    private StartExerciseParam startExerciseParam;

    private RadioGroup rgType;
    private RadioGroup rgCount;
    private RadioGroup rgModel;

    /**
     * Total questions from the statistics request; it decides which count buttons are enabled and
     * is passed along when the session is built.
     */
    private int mQuestionCount;
    private int mWrongQuestionCount;
    private TextView tvStart;
    private TextView tvTotal;
    private LinearLayout llStartExercise;
    private Button btnRestart;
    private Button btnContinue;
    private ProgressBar pbLoading;
    private RadioButton rbWrong;
    private RadioButton rb10;
    private RadioButton rb20;
    private RadioButton rb30;
    /**
     * Stays null unless the last exercise exists and its status counts as available. It chooses
     * between the single start view and the restart/continue pair, and nothing resets it, so a
     * retry that finds no session keeps an id stored earlier.
     */
    private String mLastSessionId;

    public StartExerciseFragment() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only refers to Hack.
        // The same guard recurs in each anonymous class below.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static StartExerciseFragment newInstance() {
        return new StartExerciseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exercise_fragment_start_exercise;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: getUserCourseTagStat reads startExerciseParam, set by restoreData, and
        // calls setLoadingIndicator, which needs mStateViewManager from findViews.
        restoreData();
        findViews();
        getUserCourseTagStat();
    }

    private void restoreData() {
        // Precondition: the intent must carry this extra, because the log call below and every
        // later request dereference it.
        startExerciseParam = (StartExerciseParam) getActivity().getIntent().getSerializableExtra
                ("start_exercise_param");
        Log.d(TAG, startExerciseParam.toString());
    }

    private void findViews() {
        mHvHeader = (HeaderView) findViewById(R.id.hv_header);
        mViewLoadingAndTip = (FrameLayout) findViewById(R.id.view_loading_and_tip);
        rgType = (RadioGroup) findViewById(R.id.rg_type);
        rgCount = (RadioGroup) findViewById(R.id.rg_count);
        rgModel = (RadioGroup) findViewById(R.id.rg_model);
        tvStart = (TextView) findViewById(R.id.tv_start_exercise);
        tvTotal = (TextView) findViewById(R.id.tv_total_question);
        rb10 = (RadioButton) findViewById(R.id.rb_10);
        rb20 = (RadioButton) findViewById(R.id.rb_20);
        rb30 = (RadioButton) findViewById(R.id.rb_30);
        llStartExercise = (LinearLayout) findViewById(R.id.ll_start_exercise);
        btnRestart = (Button) findViewById(R.id.btn_restart);
        btnContinue = (Button) findViewById(R.id.btn_continue);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        rbWrong = (RadioButton) findViewById(R.id.rb_wrong);
        // The state manager draws loading and error states centred inside the tip frame; its retry
        // reruns the statistics request.
        mStateViewManager = StateViewManager.in(mViewLoadingAndTip)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onRetry() {
                        getUserCourseTagStat();
                    }
                }).build();
    }

    private void getUserCourseTagStat() {
        setLoadingIndicator(true);
        // The user id string must parse as a long; otherwise parseLong throws here, before any
        // request is made.
        ServiceManager.INSTANCE.getApiClient()
                .getUserCourseTagStat(Long.parseLong(UCManagerUtil.getUserId()), startExerciseParam.getCourseId(),
                        startExerciseParam.getTagType(), startExerciseParam.getTagValue())
                .compose(this.<UserCourseTagStat>applyIoSchedulers())
                .subscribe(new Action1<UserCourseTagStat>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(UserCourseTagStat userCourseTagStat) {
                        setLoadingIndicator(false);
                        mQuestionCount = userCourseTagStat.getQuestionCount();
                        mWrongQuestionCount = userCourseTagStat.getWrongQuestionCount();
                        ExerciseInfo exerciseInfo = userCourseTagStat.getLastExerciseInfo();
                        // A session id is kept only when the last exercise exists and
                        // ExerciseMapUtil reports its status as available; otherwise the continue
                        // option is not offered.
                        if (exerciseInfo != null) {
                            if (ExerciseMapUtil.isExerciseAvailable(exerciseInfo.getStatus())) {
                                mLastSessionId = exerciseInfo.getSessionId();
                            }
                        }
                        // initViews must run before getSettingFromCache, whose callback reads
                        // rbWrong's visibility and the count buttons' enabled state that initViews
                        // sets.
                        initViews();
                        getSettingFromCache();
                        bindListeners();
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showErrorIndicator(throwable);//连接服务器失败
                    }
                });
    }

    /**
     * Reads the saved setting through defer, so getCache runs only on subscription, then clamps
     * each saved index to a usable child of its group and checks that child. A cache error is
     * ignored and the groups keep their layout state.
     */
    private void getSettingFromCache() {
        Observable.defer(new Func0<Observable<ExerciseSetting>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<ExerciseSetting> call() {
                return Observable.just(ExerciseSettingCache.getCache());
            }
        }).compose(this.<ExerciseSetting>applyIoSchedulers()).subscribe(new Action1<ExerciseSetting>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(ExerciseSetting exerciseSetting) {
                if (exerciseSetting != null) {
                    StartExerciseFragment.this.exerciseSetting = exerciseSetting;
                }
                int type = StartExerciseFragment.this.exerciseSetting.getExerciseType();
                // A saved type of 2 survives only while rbWrong is visible; initViews hides it
                // when there are no wrong questions, so the type then falls back to 0.
                if (2 == type) {
                    if (StartExerciseFragment.this.rbWrong.getVisibility() != View.VISIBLE) {
                        type = 0;
                    }
                }
                // An index outside the group, for example 5 in a group with fewer than six
                // children, or a negative one, resets to 0.
                if (type >= StartExerciseFragment.this.rgType.getChildCount() || type < 0) {
                    type = 0;
                }
                // Writing the corrected type back keeps the setting equal to the checked button
                // even if no change event fires.
                StartExerciseFragment.this.exerciseSetting.setExerciseType(type);
                StartExerciseFragment.this.rgType.check(StartExerciseFragment.this.rgType.getChildAt(type).getId());

                // Mode is written back only when it is out of range; a valid value is already
                // stored.
                int model = StartExerciseFragment.this.exerciseSetting.getExerciseMode();
                if (model >= StartExerciseFragment.this.rgModel.getChildCount() || model < 0) {
                    model = 0;
                    StartExerciseFragment.this.exerciseSetting.setExerciseMode(model);
                }
                StartExerciseFragment.this.rgModel.check(StartExerciseFragment.this.rgModel.getChildAt(model).getId());

                int count = StartExerciseFragment.this.exerciseSetting.getExerciseCount();
                if (count >= StartExerciseFragment.this.rgCount.getChildCount() || count < 0) {
                    count = 0;
                }
                // The count must also name an enabled button: an index whose button initViews
                // disabled for lacking questions falls back to 0.
                if (StartExerciseFragment.this.rgCount.getChildAt(count).isEnabled() == false) {
                    count = 0;
                }
                StartExerciseFragment.this.exerciseSetting.setExerciseCount(count);
                StartExerciseFragment.this.rgCount.check(StartExerciseFragment.this.rgCount.getChildAt(count).getId());
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * With 25 questions rb20 is enabled and rb30 disabled; with 19 both are disabled. Exactly one
     * of tvStart or llStartExercise is made visible, depending on whether a resumable session was
     * found.
     */
    private void initViews() {
        mHvHeader.setCenterText(startExerciseParam.getTitle());
        tvTotal.setText(getExerciseCountString(String.valueOf(mQuestionCount)));
        rb20.setEnabled(mQuestionCount >= 20);
        rb30.setEnabled(mQuestionCount >= 30);
        if (mLastSessionId == null) {
            tvStart.setVisibility(View.VISIBLE);
        } else {
            llStartExercise.setVisibility(View.VISIBLE);
        }
        if (mWrongQuestionCount == 0) {
            // INVISIBLE keeps the button's space in the row, and getSettingFromCache tests for any
            // visibility other than VISIBLE.
            rbWrong.setVisibility(View.INVISIBLE);
        }
    }

    private void bindListeners() {
        mHvHeader.bindBackAction(getActivity());

        // The tapped view is disabled until resetBtnState runs after the create request ends, so
        // repeated taps cannot start several requests.
        tvStart.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The cache write runs asynchronously; createSession reads the in-memory setting,
                // so it does not wait for the save.
                updateSetting();
                tvStart.setEnabled(false);
                createSession();
            }
        });
        btnRestart.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                updateSetting();
                btnRestart.setEnabled(false);
                createSession();
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Resumes the stored session without creating one; the jump type still follows the
                // currently selected mode.
                startExercise(mLastSessionId);
            }
        });
        rgCount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Listeners store the child's position rather than its view id, matching the
                // indices getSettingFromCache restores, so reordering the layout changes what
                // saved values mean.
                int index = group.indexOfChild(group.findViewById(checkedId));
                exerciseSetting.setExerciseCount(index);
            }
        });

        rgModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int index = group.indexOfChild(group.findViewById(checkedId));
                exerciseSetting.setExerciseMode(index);
            }
        });

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int index = group.indexOfChild(group.findViewById(checkedId));
                exerciseSetting.setExerciseType(index);
            }
        });
    }

    /**
     * Shows the progress bar, logs the click with the mapped type, mode and count, then requests a
     * session built from the start parameters, the current setting and the total question count.
     * Success opens the exercise; any failure re-enables the buttons, and a server ErrorEntry
     * shows the choose-other dialog while other errors show a retry message.
     */
    private void createSession() {
        showLoading();
        ExerciseAnalyticsUtil.immediatelyexeClick(startExerciseParam.getCourseId(),
                ExerciseMapUtil.getExerciseType(exerciseSetting.getExerciseType()),
                ExerciseMapUtil.getExerciseMode(exerciseSetting.getExerciseMode()),
                ExerciseMapUtil.getExerciseCount(exerciseSetting.getExerciseCount(), mQuestionCount));
        ServiceManager.INSTANCE.getApiClient()
                .createSession(ParamConvertUtil.getExerciseParam(startExerciseParam, exerciseSetting, mQuestionCount))
                .compose(this.<ExerciseSession>applyIoSchedulers())
                .subscribe(new Action1<ExerciseSession>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(ExerciseSession exerciseSession) {
                        hideLoading();
                        resetBtnState();
                        startExercise(exerciseSession.getSessionId());
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        resetBtnState();
                        hideLoading();
                        //服务端返回错误时提示选择其他题目
                        if (throwable != null && throwable instanceof ErrorEntry) {
                            showConfirmDialog();
                        } else {
                            showMessage(R.string.ele_exercise_exercise_load_fail_retry);
                        }
                    }
                });
    }

    /**
     * Shown when the server rejects the chosen combination, asking the user to pick other
     * questions; the positive button's listener adds no action of its own.
     */
    private void showConfirmDialog() {
        new CommonConfirmDialogFragment.Builder(getFragmentManager())
                .setMessage(R.string.ele_exercise_exercise_no_exercise_choose_other)
                .setPositiveButton(R.string.ele_exercise_exercise_confirm, new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {

                    }
                }).build().show();
    }

    /**
     * Re-enables both start views, since either one may have been the one disabled.
     */
    private void resetBtnState() {
        btnRestart.setEnabled(true);
        tvStart.setEnabled(true);
    }

    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    private void startExercise(String sessionId) {
        //做题模式为 0 时跳转类型为 1，否则为 2
        int jumpType = exerciseSetting.getExerciseMode() == 0 ? 1 : 2;
        // Passes along the course, tag, title and Q&A options from the start parameters, together
        // with the session id and the jump type.
        StartExerciseUtil.startExercise(getActivity(), new JumpExerciseParam.Builder()
                .setJumpType(jumpType)
                .setSessionId(sessionId)
                .setCourseId(startExerciseParam.getCourseId())
                .setTagType(startExerciseParam.getTagType())
                .setTagValue(startExerciseParam.getTagValue())
                .setTagName(startExerciseParam.getTitle())
                .setIsShowQa(startExerciseParam.getIsShowQa())
                .setQaParams(startExerciseParam.getQaParam()).build());
        // Finishing the activity removes this selection screen, so back navigation from the
        // exercise does not return here.
        getActivity().finish();
    }

    /**
     * Formats the total-question text and colours the count. lastIndexOf finds the inserted number
     * even if the same digits appear earlier in the text: with a template "Total %s" and count
     * "12", the result is "Total 12", start is 6 and the span covers 6 to 8.
     */
    private SpannableString getExerciseCountString(String count) {
        String stringResult = String.format(getString(R.string.ele_exercise_exercise_total_question), count);
        int startPosition = stringResult.lastIndexOf(count);
        SpannableString spannableString = new SpannableString(stringResult);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color14)),
                startPosition, startPosition + count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Persists the current setting off the calling thread through defer; the result and any error
     * are ignored.
     */
    private void updateSetting() {
        Observable.defer(new Func0<Observable<Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<Boolean> call() {
                ExerciseSettingCache.updateCache(exerciseSetting);
                return Observable.just(true);
            }
        }).compose(this.<Boolean>applyIoSchedulers()).subscribe(new Action1<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Boolean aBoolean) {
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * 设置加载进度条是否可见
     *
     * @param active true 显示LOADING; false 隐藏LOADING
     */
    private void setLoadingIndicator(boolean active) {
        if (active) {
            mStateViewManager.showLoading();//显示LOADING
            mViewLoadingAndTip.setVisibility(View.VISIBLE);
        } else {
            mStateViewManager.showContent();
            mViewLoadingAndTip.setVisibility(View.GONE);//隐藏LOADING
        }
    }

    /**
     * 请求失败 显示请求失败 点击重试
     */
    private void showErrorIndicator(Throwable throwable) {
        // The helper puts the error view into the state manager; the frame has to be made visible
        // again because a successful load hid it.
        ErrorHandlerUtil.handlerErrorView(throwable, mStateViewManager);
        mViewLoadingAndTip.setVisibility(View.VISIBLE);
    }
}
