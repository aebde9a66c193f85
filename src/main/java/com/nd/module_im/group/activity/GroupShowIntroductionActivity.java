/*
 * Shows a group's introduction text. onCreate takes the group id from the "group_id" extra set by
 * start and requests the group detail on the network scheduler. On the main thread it shows the
 * "introduction" entry of the detail map. A failure becomes a toast with the text
 * GroupExceptionUtil derives, and the subscription lives until onDestroy.
 */
package com.nd.module_im.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.Map;

import nd.sdp.android.im.sdk.group.MyGroups;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Shows a group's introduction, read from the group server.
 */
public class GroupShowIntroductionActivity extends AppCompatActivity {
    private Subscription mSubscription;

    public static void start(Context context, long gid) {
        Intent intent = new Intent(context, GroupShowIntroductionActivity.class);
        intent.putExtra("group_id", gid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_introduction);
        final TextView tvIntroduction = (TextView) findViewById(R.id.tvIntroduction);
        mSubscription = MyGroups.getInstance().getDetailObservable(getIntent().getLongExtra("group_id", 0))
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, Object>>() {
                    @Override
                    public void call(Map<String, Object> detail) {
                        Object introduction = detail.get("introduction");
                        // A missing entry shows empty text, and any other value is shown through
                        // String.valueOf.
                        tvIntroduction.setText(introduction == null ? "" : String.valueOf(introduction));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Uses the group server's message or an error proxy's text when there is
                        // one, and otherwise the generic failed-detail text.
                        ToastUtils.display(GroupShowIntroductionActivity.this, GroupExceptionUtil
                                .getExceptionMessage(throwable, R.string.im_chat_get_group_detail_failed));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a pending detail from setting text on the destroyed screen.
        mSubscription.unsubscribe();
    }
}
