/*
 * Hosts a single QuestionInCourseFragment for one course, opened either by launch or, when the
 * caller wants the operated question ids back, by launchForResult. Both write the same extras,
 * with launchForResult adding is_for_result, and onCreateFragment forwards them into the
 * fragment's arguments. On back press the activity returns the same result the fragment's cancel
 * button does, so both exit paths deliver the ids.
 */
package com.nd.hy.android.sdp.qa.view.qa.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;
import com.nd.sdp.imapp.fix.Hack;

public class QuestionListInCourseActivity extends BaseSingleFragmentActivity<QuestionInCourseFragment>{

    @Restore("course_name")
    private String targetName;
    @Restore("custom_id")
    private String customId;
    @Restore("context_id")
    private String contextId;
    @Restore("question_type")
    private int questionType=3;
    @Restore("biz_view")
    private String bizView;//模板
    @Restore("from")
    private String from;//埋点使用
    @Restore("is_for_result")
    private boolean isForResult;

    QuestionInCourseFragment fragment;

    public QuestionListInCourseActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected QuestionInCourseFragment onCreateFragment() {
        // Caches the fragment so repeated calls return the same instance; a true isForResult picks
        // the factory that also writes the flag, while false leaves it out and the fragment keeps
        // its default.
        if(fragment==null){
            if(isForResult){
                fragment = QuestionInCourseFragment.newInstance(customId,targetName,bizView,from,isForResult);
            }else {
                fragment = QuestionInCourseFragment.newInstance(customId,targetName,bizView,from);
            }
        }
        return fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    public static void launch(Context context, String customId,String targetName,String bizView,String from) {
        Intent it = new Intent(context, QuestionListInCourseActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("custom_id",customId);
        bundle.putString("course_name",targetName);
        bundle.putString("biz_view",bizView);
        bundle.putString("from",from);
        it.putExtras(bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an activity, such as an application context.
        if (ContextUtil.getActivity(context) == null) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(it);
    }

    public static void launchForResult(Activity activity, String customId,String targetName,
                                       String bizView,String from,int requestCode) {
        Intent it = new Intent(activity, QuestionListInCourseActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("custom_id",customId);
        bundle.putString("course_name",targetName);
        bundle.putString("biz_view",bizView);
        bundle.putString("from",from);
        bundle.putBoolean("is_for_result",true);
        it.putExtras(bundle);
        if (ContextUtil.getActivity(activity) == null) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivityForResult(it,requestCode);
    }

    @Override
    public void onBackPressed() {
        // Result code 8193 and the "question_id" extra match what the fragment's cancel button
        // sets; without the for-result flag no result is set.
        if (isForResult && fragment !=null) {
            String questionIds = fragment.getOperateQuestionIds();
            Intent data = new Intent();
            data.putExtra("question_id",questionIds);
            setResult(8193, data);
        }
        super.onBackPressed();
    }
}
