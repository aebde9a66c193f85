/*
 * Opens the appraisal container in "mine" mode for the business id and object id passed as extras,
 * in the same layout as the general appraisal screen. The Config is built here from those two ids
 * rather than passed in. The presenter is an EmptyPresenter, which
 * CheckMineActivity_MembersInjector sets when the app component injects this activity.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiActivity;
import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalType;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.appraise.utils.IntentUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Shows the current user's own appraisals of an object (the "mine" container).
 */
public class CheckMineActivity extends CustomLemonMvpDiActivity<CustomLemonView, EmptyPresenter> {

    private static final String BIZ_ID = "biz_id";
    private static final String OBJECT_ID = "object_id";

    public CheckMineActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void start(Context context, String bizId, String objectId) {
        Intent intent = new Intent(context, CheckMineActivity.class);
        intent.putExtra(BIZ_ID, bizId);
        intent.putExtra(OBJECT_ID, objectId);
        // FLAG_ACTIVITY_NEW_TASK is needed when the context has no activity behind it, such as the
        // application.
        if (IntentUtils.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apc_activity_appraisal);
        // Only on first creation; after recreation the fragment manager restores the container, so
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            AppraisalContainerFragment.Config config = new AppraisalContainerFragment.Config.Builder()
                    .setBizId(getIntent().getStringExtra(BIZ_ID))
                    .setObjectId(getIntent().getStringExtra(OBJECT_ID))
                    .setContainerType(AppraisalType.CONTAINER_TYPE_MINE)
                    .build();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, AppraisalContainerFragment.newInstance(config))
                    .commit();
        }
    }

    @Override
    public void inject(AppComponent appComponent) {
        // Hands this activity to the app component so its members, the presenter among them, are
        // filled.
        appComponent.inject(this);
    }
}
