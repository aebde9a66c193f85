/*
 * Screen shown to a user without Q&A permission. It displays the message passed in start, or a
 * default no-permission text.
 */
package com.nd.hy.android.sdp.qa.view.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.base.BaseActivity;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;

/**
 * Shown in place of a Q&A page to a user without Q&A permission; a message may be given.
 */
public class ViableQaActivity extends BaseActivity {

    public static void start(Context context, String message) {
        Intent intent = new Intent(context, ViableQaActivity.class);
        intent.putExtra("message", message);
        // NEW_TASK is needed when the context is not backed by an Activity.
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_activity_viable_qa;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        String message = getIntent().getStringExtra("message");
        TextView tvMessage = (TextView) findViewById(R.id.tv_viable_qa_message);
        // Only a null message falls back to the default text. An empty string is shown as it is,
        // leaving the line blank.
        tvMessage.setText(message != null ? message : getString(R.string.ele_qa_no_permission));
    }
}
