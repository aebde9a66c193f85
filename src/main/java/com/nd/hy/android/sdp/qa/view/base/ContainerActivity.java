/*
 * Starts a container activity and rebuilds its page from the intent. start() packs the caller's
 * bundle and the tag's enum name into the extras. onCreateFragment() reads the tag back and hands
 * a copy of all the extras, the tag included, to the fragment it builds.
 */
package com.nd.hy.android.sdp.qa.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.hy.android.sdp.qa.view.qa.list.QaMainFragment;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;

/**
 * Holds one Q&A page, chosen by its tag, with the arguments it was started with.
 */
public class ContainerActivity extends BaseSingleFragmentActivity<Fragment> {
    /**
     * The extra under which start() stores the tag's name() and onCreateFragment() reads it back
     * with valueOf.
     */
    private static final String KEY_TAG = "container_fragment_tag";

    public static void start(Context context, MenuFragmentTag tag, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(KEY_TAG, tag.name());
        // Android needs a new task to start an activity from a context that is not an activity, so
        // the flag is added only in that case.
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected Fragment onCreateFragment() {
        // The extras are copied so the fragment gets its own bundle rather than the intent's. With
        // no extras, an empty bundle is used.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        // Every tag, and the default branch, builds QaMainFragment with false as the second
        // argument.
        switch (MenuFragmentTag.valueOf(args.getString(KEY_TAG))) {
            case QaFragment:
            default:
                return QaMainFragment.newInstance(args, false);
        }
    }
}
