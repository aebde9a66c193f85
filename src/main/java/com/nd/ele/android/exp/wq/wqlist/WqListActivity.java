/*
 * Hosts the wrong-question list screen. launch packs the title, tag params, component and user id
 * into the start extras, and createFragment reads the same keys back to build the WqListFragment.
 */
package com.nd.ele.android.exp.wq.wqlist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.pk.vp.base.PkContainerActivity;
import com.nd.ele.android.exp.wq.model.Component;

import java.util.ArrayList;

/**
 * The wrong-question book of a course or subject: its list.
 */
public class WqListActivity extends PkContainerActivity {
    private static final String TITLE = "title";
    private static final String TAG_PARAMS = "tag_params";
    private static final String COMPONENT = "component";
    private static final String USER_ID = "user_id";

    public static void launch(Context context, String title, ArrayList<TagParam> tagParams, Component component,
                              String userId) {
        Bundle extras = new Bundle();
        extras.putString(TITLE, title);
        extras.putSerializable(TAG_PARAMS, tagParams);
        extras.putSerializable(COMPONENT, component);
        extras.putString(USER_ID, userId);
        // The fragment gets its data only through these extras, so launch and createFragment must
        // use the same key constants.
        start(context, WqListActivity.class, extras);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Fragment createFragment(Bundle extras) {
        // The tag-param cast is unchecked because the Bundle returns a plain Serializable; launch
        // only ever stores an ArrayList<TagParam> under that key.
        return WqListFragment.newInstance(extras.getString(TITLE), null, null,
                (Component) extras.getSerializable(COMPONENT), (ArrayList<TagParam>) extras.getSerializable(TAG_PARAMS),
                extras.getString(USER_ID), true);
    }
}
