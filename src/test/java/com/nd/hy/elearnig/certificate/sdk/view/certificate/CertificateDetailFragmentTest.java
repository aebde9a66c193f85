/*
 * Opens the certificate detail page through its component URI as a logged-in user, and checks what
 * it shows and does for certificate bodies served by RestServer. The cases are the fields of an
 * obtained certificate, a file download queued on DownloadManager, and the apply button. The last
 * case shares through an AppFactory event after a reload finds no detail. Each test serves its own
 * certificate id before opening. Waiting is done by polling the main looper until a view, a
 * request count or a state changes.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.elearnig.certificate.sdk.utils.BusinessComponentUtils;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.apply.CertificateApplyActivity;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificateDetailFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Logs in, routes the URI and asserts that goPage accepted it. The page is returned once the
     * title is non-empty, or after 200 turns of 20 ms.
     */
    private static CertificateDetailActivity open(String id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-certificate/detail?id=" + id));
        // Read at once with no polling, so this routing must have started the activity before
        // goPage returned.
        Intent intent = shadowOf(app).getNextStartedActivity();
        CertificateDetailActivity activity = Robolectric.buildActivity(CertificateDetailActivity.class, intent).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.tv_ctf_title);
        for (int i = 0; i < 200 && title.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void gotCertificateShowsItsNumberAndDate() throws Exception {
        RestServer.put("/v1/user_certificates/k1", "{\"id\":\"k1\",\"name\":\"Storyteller\",\"status\":5,"
                + "\"certificate_number\":\"NO-42\",\"generate_time\":\"2026-11-02T10:00:00\",\"appraise_total\":3}");

        CertificateDetailActivity activity = open("k1");

        assertEquals("Storyteller", ((TextView) activity.findViewById(R.id.tv_ctf_title)).getText().toString());
        assertEquals("NO-42", ((TextView) activity.findViewById(R.id.tv_certificate_number)).getText().toString());
        // Only the part of generate_time before the T is expected on screen.
        assertEquals("2026-11-02", ((TextView) activity.findViewById(R.id.tv_generate_tim)).getText().toString());
        // btn_apply must be GONE for this certificate.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_apply).getVisibility());
    }

    @Test
    public void gotCertificateIsDownloadedFromItsStoredFile() throws Exception {
        RestServer.put("/v1/user_certificates/k3", "{\"id\":\"k3\",\"name\":\"Singer\",\"status\":5}");
        // The file path embeds the current user's id, and its body holds only a dentry_id.
        String userId = com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId();
        RestServer.put("/v1/certificates/k3/users/" + userId + "/file", "{\"dentry_id\":\"d-77\"}");

        CertificateDetailActivity activity = open("k3");
        ((com.nd.hy.elearnig.certificate.sdk.widget.SimpleHeader) activity.findViewById(R.id.mHeaderView)).getRightView().performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        android.app.DownloadManager manager = (android.app.DownloadManager) activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Polls until the shadow DownloadManager records a request; the assert then requires
        // exactly one.
        for (int i = 0; i < 200 && shadowOf(manager).getRequestCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    @Test
    public void certificateThatMayBeAppliedForOpensTheApplyPage() throws Exception {
        RestServer.put("/v1/user_certificates/k2", "{\"id\":\"k2\",\"name\":\"Painter\",\"status\":0}");

        CertificateDetailActivity activity = open("k2");

        Button apply = (Button) activity.findViewById(R.id.btn_apply);
        assertTrue(apply.isEnabled());
        apply.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertificateApplyActivity.class.getName(), next.getComponent().getClassName());
        // start_activity_from must be 1; the default of 0 would mean the extra was absent.
        assertEquals(1, next.getIntExtra("start_activity_from", 0));
    }

    @Test
    public void gotCertificateIsSharedAfterAReloadFindsNoDetail() throws Exception {
        RestServer.put("/v1/user_certificates/k4", "{\"id\":\"k4\",\"name\":\"Dancer\",\"status\":5}");
        final List<Object> shared = new ArrayList<>();
        // The handler records shareTitle from every share event, so the test sees what the page
        // passed to AppFactory.
        AppFactory.instance().addEventHandler("ctf_share_test", new IEventHandler() {
            @Override
            public MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable param) {
                if (BusinessComponentUtils.EVENT_SHARE.equals(eventName)) {
                    shared.add(param.get("shareTitle"));
                }
                return null;
            }
        });
        CertificateDetailActivity activity = open("k4");
        // The JSON literal null is served from now on, so the reload gets no certificate.
        RestServer.put("/v1/user_certificates/k4", "null");
        // Posting the apply-success event is expected to make the fragment reload, which the poll
        // for STATE_EMPTY confirms.
        EventBus.postEvent("event_ele_ctf_certificate_apply_success");
        // mStateViewManager is private, so it is read by reflection from the activity's first
        // fragment.
        Field field = CertificateDetailFragment.class.getDeclaredField("mStateViewManager");
        field.setAccessible(true);
        StateViewManager states = (StateViewManager) field.get(activity.getSupportFragmentManager().getFragments().get(0));
        for (int i = 0; i < 200 && states.getState() != StateViewManager.STATE_EMPTY; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(StateViewManager.STATE_EMPTY, states.getState());

        ((com.nd.hy.elearnig.certificate.sdk.widget.SimpleHeader) activity.findViewById(R.id.mHeaderView)).getRightView().performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);

        // The share still carries the name from the first load, even though the reload found
        // nothing.
        assertEquals("[Dancer]", shared.toString());
    }
}
