package com.nd.sdp.live.impl.mmyzone.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveUserCenterActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/v2/org_config", "{\"product_type\":1,\"support_apply\":true,\"reward\":true}");
        RestServer.put("/v0.1/resources/close_live_apply_entrance", "{\"enabled\":true}");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.call());
    }

    private static LiveUserCenterActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.videolive/live_user_center"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveUserCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveUserCenterActivity.class, intent).setup().get();
    }

    @Test
    public void zoneShowsProfileFansAndTheGrantedEntrances() throws Exception {
        NdUc.getIAuthenticationManager().login("anchor1", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/org/users/" + uid, "{\"user_id\":" + uid + ",\"nick_name\":\"\",\"real_name\":\"Ann Lee\","
                + "\"gender\":2,\"signature\":\"Hello\"}");
        RestServer.put("/v2/users/" + uid + "/follows/num", "{\"num\":12345}");

        final LiveUserCenterActivity page = open();
        final TextView fans = (TextView) page.findViewById(R.id.tvMyFansSumLiveUC);
        waitFor(() -> fans.getText().length() > 0);
        assertEquals("(1.2 ten thousand)", fans.getText().toString());
        assertEquals("Ann Lee", ((TextView) page.findViewById(R.id.tvUserNameLiveUC)).getText().toString());
        assertEquals("Hello", ((TextView) page.findViewById(R.id.tvSignLiveUC)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivUserWomanSexLiveUC).getVisibility());
        waitFor(() -> page.findViewById(R.id.rlLiveApplyLiveUC).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.rlMyLiveLiveUC).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.v1).getVisibility());

        page.findViewById(R.id.rlMyFansLiveUC).performClick();
        assertEquals(LiveUserCenterMyFansActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userWithoutGenderHasNoSexRowAndSmallCountsStayPlain() throws Exception {
        NdUc.getIAuthenticationManager().login("guest9", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/v2/users/" + uid + "/follows/num", "{\"num\":7}");

        final LiveUserCenterActivity page = open();
        final TextView fans = (TextView) page.findViewById(R.id.tvMyFansSumLiveUC);
        waitFor(() -> fans.getText().length() > 0);
        assertEquals("(7)", fans.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.rlUserSexLiveUC).getVisibility());
    }
}
