// Stand-in for the remind framework's list of a business's reminds: a page with the business code.
package com.nd.android.im.remindview.activity.remindList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class RemindListActivity extends Activity {
    public static final String KEY_BIZ_CODE = "biz_code";

    public static void start(Context context, String bizCode) {
        Intent intent = new Intent(context, RemindListActivity.class).putExtra(KEY_BIZ_CODE, bizCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(KEY_BIZ_CODE));
        setContentView(text);
    }
}
