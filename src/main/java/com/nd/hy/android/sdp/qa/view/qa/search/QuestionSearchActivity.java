/*
 * Opens a screen that hosts one QuestionSearchFragment, built from the extras that launch puts
 * into the Intent. The launch methods write the custom id, type, source and limit flag into a
 * Bundle under fixed keys. The @Restore fields read them back under the same keys, and
 * onCreateFragment passes them on to the fragment.
 */
package com.nd.hy.android.sdp.qa.view.qa.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;

public class QuestionSearchActivity extends BaseSingleFragmentActivity {

    @Restore("from")
    private String from;
    @Restore("custom_id")
    private String customId;
    @Restore("custom_type")
    private String customType;
    @Restore("isUserQaLimit")
    private boolean isUserQaLimit;
    QuestionSearchFragment fragment;

    public static void launch(Context context,String from,boolean isUserQaLimit) {
        launch(context, null, null,from,isUserQaLimit);
    }

    /**
     * An empty custom id or type is left out of the Bundle, so the matching restored field stays
     * null instead of holding "". A context that is not inside an activity gets
     * FLAG_ACTIVITY_NEW_TASK, which Android needs in order to start an activity from outside one.
     */
    public static void launch(Context context, String customId, String custom_type,String from,boolean isUserQaLimit) {
        Intent intent = new Intent(context, QuestionSearchActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(customId)) {
            bundle.putString("custom_id", customId);
        }
        if (!TextUtils.isEmpty(custom_type)) {
            bundle.putString("custom_type", custom_type);
        }
        bundle.putString("from",from);
        bundle.putBoolean("isUserQaLimit",isUserQaLimit);
        intent.putExtras(bundle);
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected Fragment onCreateFragment() {
        // Keeps the first fragment it builds, so later calls return that same instance.
        if (fragment == null) {
            fragment = QuestionSearchFragment.newInstance(customId, customType,from,isUserQaLimit);
        }
        return fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

}
