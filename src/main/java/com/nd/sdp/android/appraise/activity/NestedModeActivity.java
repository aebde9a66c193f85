/*
 * Takes an object id and a business id as extras and passes them on through the
 * APPRAISE_EVENT_NESTED_WJT event. Along with them go this activity's support fragment manager and
 * the fl_nested frame id, so the event's handler can put its appraisal list into that frame. The
 * activity adds no fragment of its own.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.utils.IntentUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * A caller's screen that embeds the appraisal list through the APPRAISE_EVENT_NESTED_WJT event,
 * handing over its fragment manager and the container to fill.
 */
public class NestedModeActivity extends AppCompatActivity {

    private static final String OBJECT_ID = "object_id";
    private static final String BIZ_ID = "biz_id";

    public NestedModeActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The parameter order, object id then business id, differs from that of
     * CheckMineActivity.start.
     */
    public static void start(Context context, String objectId, String bizId) {
        Intent intent = new Intent(context, NestedModeActivity.class);
        intent.putExtra(OBJECT_ID, objectId);
        intent.putExtra(BIZ_ID, bizId);
        // FLAG_ACTIVITY_NEW_TASK is needed when the context has no activity behind it.
        if (IntentUtils.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apc_activity_nested_mode);
        MapScriptable param = new MapScriptable();
        // These map keys are the names the event's handler reads the values under.
        param.put("biz_id", getIntent().getStringExtra(BIZ_ID));
        param.put("object_id", getIntent().getStringExtra(OBJECT_ID));
        param.put("FRAGMENT_MANAGER", getSupportFragmentManager());
        param.put("FRAME_LAYOUT_ID", R.id.fl_nested);
        // savedInstanceState is not checked, so the event fires on every creation, recreation
        // included.
        AppFactory.instance().getIApfEvent().triggerEvent(this, "APPRAISE_EVENT_NESTED_WJT", param);
    }
}
