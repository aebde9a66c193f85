/*
 * Opens the screen for writing a new question or editing an existing one, hosting a single
 * CreateQuestionFragment. The static launchers put the question data, source, limit flag and, in
 * the result variants, an is_for_result flag into intent extras under keys that match the @Restore
 * fields. onCreateFragment then reads those fields to choose which
 * CreateQuestionFragment.newInstance overload to call. afterCreate does nothing, so all setup
 * happens through the fragment.
 */
package com.nd.hy.android.sdp.qa.view.qa.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.SdkComponent;
import com.nd.hy.android.sdp.qa.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 发布问题 修改问题
 */
public class CreateAskQuestionActivity extends BaseSingleFragmentActivity {
    /** 问题编辑信息对象 */
    @Restore("create_question_vo")
    private CreateQuestionVo createQuestionVo;
    /** 是修改问题还是创建新问题  */
    @Restore("is_alter_question")
    private boolean isAlterQuestion = false;
    /** 问题的ID */
    @Restore("question_id")
    private String questionId;
    /** 来自 */
    @Restore("from")
    private String from;
    /** 是否需要返回结果 */
    @Restore("is_for_result")
    private boolean isForResult;

    @Restore("isUserQaLimit")
    private boolean isUserQaLimit;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs and the constructor has no effect at
     * run time.
     */
    public CreateAskQuestionActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Starts the create flow without asking for a result. It puts no is_alter_question or
     * is_for_result extra, so with the field defaults onCreateFragment reaches the three-argument
     * newInstance.
     */
    public static void launch(Context context, CreateQuestionVo createQuestionVo, String from, boolean isUserQaLimit) {
        // Of the five launchers, only this one and launchForResult with a CreateQuestionVo call
        // SdkComponent.init, and they do so only while sHasInit is false.
        if (!SdkComponent.sHasInit) {
            SdkComponent.init();
        }
        Intent intent = new Intent(context, CreateAskQuestionActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("create_question_vo", createQuestionVo);
        args.putString("from", from);
        args.putBoolean("isUserQaLimit", isUserQaLimit);
        intent.putExtras(args);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added when ContextUtil.getActivity finds none.
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * 发布问题并返回结果
     */
    public static void launchForResult(Activity activity, CreateQuestionVo createQuestionVo, String from, boolean isUserQaLimit, int requestCode) {
        if (!SdkComponent.sHasInit) {
            SdkComponent.init();
        }
        Intent intent = new Intent(activity, CreateAskQuestionActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("create_question_vo", createQuestionVo);
        args.putString("from", from);
        args.putBoolean("isUserQaLimit", isUserQaLimit);
        // With is_for_result set and is_alter_question left unset, onCreateFragment takes the
        // create branch that passes false and true explicitly.
        args.putBoolean("is_for_result", true);
        intent.putExtras(args);
        if (ContextUtil.getActivity(activity) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 问题变更
     *
     * @param questionInfo 当前问题
     * @param from 来源
     * @param isAlterQuestion 修改问题or创建问题
     */
    public static void launch(Context context, CreateQuestionVo questionInfo, String from, boolean isAlterQuestion, boolean isUserQaLimit) {
        Intent intent = new Intent(context, CreateAskQuestionActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("create_question_vo", questionInfo);
        // A null or empty from adds no extra, whereas every other launcher puts from
        // unconditionally.
        if (!TextUtils.isEmpty(from)){
            args.putString("from", from);
        }
        args.putBoolean("is_alter_question", isAlterQuestion);
        args.putBoolean("isUserQaLimit", isUserQaLimit);
        intent.putExtras(args);
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Edit by id: only the id travels, and onCreateFragment wraps it in a fresh CreateQuestionVo.
     * For example, launch(ctx, "q1", src, false) sets is_alter_question to true, which leads to
     * the first edit branch with isForResult false.
     */
    public static void launch(Context context, String questionId, String from, boolean isUserQaLimit) {
        Intent intent = new Intent(context, CreateAskQuestionActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("question_id", questionId);
        args.putBoolean("is_alter_question", true);
        args.putBoolean("isUserQaLimit", isUserQaLimit);
        args.putString("from", from);
        intent.putExtras(args);
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchForResult(Activity activity, String questionId, String from, boolean isUserQaLimit, int requestCode) {
        Intent intent = new Intent(activity, CreateAskQuestionActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("question_id", questionId);
        args.putBoolean("is_alter_question", true);
        args.putBoolean("is_for_result", true);
        args.putString("from", from);
        args.putBoolean("isUserQaLimit", isUserQaLimit);
        intent.putExtras(args);
        if (ContextUtil.getActivity(activity) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected Fragment onCreateFragment() {
        Fragment fragment;

        // There are four cases. Edit by id builds a new vo and passes isForResult on, while edit
        // with a full vo uses the four-argument newInstance without isForResult. Create for a
        // result passes false and true explicitly, and a plain create uses the three-argument
        // newInstance.
        if (isAlterQuestion) {
            // A non-empty questionId takes priority, so any create_question_vo extra is ignored in
            // this case.
            if (!TextUtils.isEmpty(questionId)) {
                CreateQuestionVo createQuestionVo = new CreateQuestionVo();
                createQuestionVo.setQuestionId(questionId);
                fragment = CreateQuestionFragment.newInstance(createQuestionVo, isAlterQuestion, from, isUserQaLimit, isForResult);
            } else {
                fragment = CreateQuestionFragment.newInstance(createQuestionVo, isAlterQuestion, from, isUserQaLimit);
            }
        } else {
            if (isForResult) {
                fragment = CreateQuestionFragment.newInstance(createQuestionVo, false, from, isUserQaLimit, true);
            } else {
                fragment = CreateQuestionFragment.newInstance(createQuestionVo, from, isUserQaLimit);
            }
        }
        return fragment;
    }
}
