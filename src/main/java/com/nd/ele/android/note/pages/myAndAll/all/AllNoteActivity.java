/*
 * Hosts a single AllNoteFragment and carries its launch parameters in intent extras. Callers use
 * launch to open the list from any Context, or launchForResult when they want back the ids of
 * notes changed there. The bundle keys written here are the same keys the @Restore fields use, and
 * those fields are handed on to AllNoteFragment.newInstance. Back presses go to the fragment so it
 * can set the result before the activity finishes.
 */
package com.nd.ele.android.note.pages.myAndAll.all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 所有笔记的Activity
 *
 */

public class AllNoteActivity extends BaseEleSingleFragmentActivity<AllNoteFragment> {

    @Restore("target_id")
    private String mTargetId;
    @Restore("course_all_note_title")
    private String mCourseAllNoteTitle;
    @Restore("from_where")
    private String mFromWhere;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("is_for_result")
    private boolean isForResult;
    @Restore("APIVersion")
    private String mApiVersion;
    @Restore("is_inner_show_target_name")
    private boolean isInnerShowTargetName;

    public AllNoteActivity(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Does nothing when the context is null. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context,
     * such as the application context, start this screen.
     */
    public static void launch(Context packageContext, String targetId, String fromWhere, String bizUrl, String apiVersion,
                              String courseName, boolean isInnerShowTargetName) {
        if (packageContext != null) {
            Bundle bundle = new Bundle();
            bundle.putString("target_id", targetId);
            bundle.putString("from_where", fromWhere);
            bundle.putString("biz_url", bizUrl);
            bundle.putString("APIVersion", apiVersion);
            bundle.putString("course_all_note_title", courseName);
            bundle.putBoolean("is_inner_show_target_name", isInnerShowTargetName);
            Intent starter = new Intent(packageContext, AllNoteActivity.class);
            starter.putExtras(bundle);
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            packageContext.startActivity(starter);
        }
    }

    /**
     * Sets is_for_result to true so that the fragment's goBack calls setResult with the changed
     * note ids. The caller gets requestCode back in onActivityResult.
     */
    public static void launchForResult(Activity activity, String targetId, String fromWhere, String apiVersion, String courseName,
                                       int requestCode, boolean isInnerShowTargetName) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("target_id", targetId);
            bundle.putString("from_where", fromWhere);
            bundle.putString("APIVersion", apiVersion);
            bundle.putString("course_all_note_title", courseName);
            bundle.putBoolean("is_for_result", true);
            bundle.putBoolean("is_inner_show_target_name", isInnerShowTargetName);
            Intent starter = new Intent(activity, AllNoteActivity.class);
            starter.putExtras(bundle);
            activity.startActivityForResult(starter, requestCode);
        }
    }

    @Override
    protected void afterCreate(Bundle args) {
        //nothing
    }

    @Override
    protected AllNoteFragment onCreateFragment() {
        // Copies the restored fields into the fragment's arguments, so the fragment sees the same
        // values as the intent extras.
        return AllNoteFragment.newInstance(mTargetId, mFromWhere, mBizUrl, mApiVersion, mCourseAllNoteTitle, isForResult, isInnerShowTargetName);
    }

    @Override
    public void onBackPressed() {
        // The fragment's goBack sets the result when opened for result and then finishes the
        // activity. The default back handling runs only while no fragment exists.
        if (mFragment != null) {
            mFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
