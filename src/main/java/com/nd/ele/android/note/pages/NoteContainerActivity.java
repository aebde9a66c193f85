/*
 * Single host activity for note pages. intent() packs a page key and extras, onCreate asks
 * NoteHelper.createFragment for the matching fragment and adds it under a fixed tag, and
 * onBackPressed finds that tag again so a detail fragment can take over the back key.
 */
package com.nd.ele.android.note.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.nd.ele.android.note.pages.detail.NoteDetailFragment;

/**
 * 笔记页面的容器：显示 NoteHelper 按页面建出的 Fragment。详情页的返回键交给 Fragment 处理（有未保存的修改时先询问）。
 */
public class NoteContainerActivity extends AppCompatActivity {

    public static final String EXTRA_PAGE = "note_page";

    private static final String FRAGMENT_TAG = "note_page_fragment";

    /**
     * The page key is written after the extras, so it overrides any note_page already inside them.
     */
    public static Intent intent(Context context, String page, Bundle extras) {
        Intent intent = new Intent(context, NoteContainerActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_PAGE, page);
        // A non-activity context has no task to start in, so the intent needs NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            Fragment fragment = com.nd.ele.android.note.NoteHelper.createFragment(extras.getString(EXTRA_PAGE), extras);
            // An unknown page gives no fragment, and the empty activity closes at once.
            if (fragment == null) {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, FRAGMENT_TAG).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // The detail fragment handles back itself and super is not called, so that fragment must
        // close the page when it decides to.
        if (fragment instanceof NoteDetailFragment) {
            ((NoteDetailFragment) fragment).onBackKey();
        } else {
            super.onBackPressed();
        }
    }
}
