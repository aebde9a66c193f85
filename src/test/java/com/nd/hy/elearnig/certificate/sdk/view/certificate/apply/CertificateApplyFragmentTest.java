/*
 * Robolectric tests for the certificate application form and its loading dialog, run against
 * RestServer. open() signs in, grants storage permissions and builds a CertificateDetailVo from
 * JSON. It then launches CertificateApplyActivity with the bundle the detail page uses and waits
 * until the name row is filled from the certificate_info answer. Tests fill fields, pick a photo
 * and a province, confirm, and then inspect the body posted to /v1/user_certificates. One test
 * swaps the RxAndroid main-thread scheduler for a TestScheduler to hold the server's answer while
 * the host activity is recreated; an @After hook logs out after each test.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.preschool.training.R;
import com.nd.hy.elearnig.certificate.sdk.module.ApplyNeedInfo;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.CertificateDetailActivity;
import com.nd.hy.elearnig.certificate.sdk.widget.TextNameValueEditLayout;
import com.nd.hy.elearnig.certificate.sdk.widget.TextNameValueLayout;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.TestScheduler;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificateApplyFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        // Runs after every test, so each test starts signed out and signs in for itself.
        NdUc.getIAuthenticationManager().logout();
    }

    private static CertificateDetailVo certificate(String json) throws Exception {
        // Unknown properties are ignored, so the tests can pass only the fields they need and any
        // other keys do not throw.
        return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(json, CertificateDetailVo.class);
    }

    /**
     * Signs in and grants storage read and write before the activity is built, so both are in
     * place when the form starts loading.
     */
    private static CertificateApplyActivity open(String certificateJson) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CertificateDetailVo detail = certificate(certificateJson);
        // As the certificate's detail page opens the form.
        Intent intent = new Intent(app, CertificateApplyActivity.class);
        Bundle bundle = new Bundle();
        // Keys and values the form reads: the certificate under certificate_detail_vo, and
        // start_activity_from set to 1 as when opened from the detail page.
        bundle.putSerializable("certificate_detail_vo", detail);
        bundle.putInt("start_activity_from", 1);
        intent.putExtras(bundle);
        CertificateApplyActivity activity = Robolectric.buildActivity(CertificateApplyActivity.class, intent).setup().get();
        TextNameValueEditLayout name = (TextNameValueEditLayout) activity.findViewById(R.id.ll_name);
        // Returns once the name row shows any value, meaning the certificate_info answer was
        // applied; after the timeout it returns with the row possibly still empty.
        waitFor(new Check() {
            public boolean done() {
                return name.getTvValue().length() > 0;
            }
        });
        return activity;
    }

    /**
     * Condition polled by waitFor; done() may also do work on every poll, as the scheduler check
     * in the rotation test does.
     */
    interface Check {
        boolean done();
    }

    private static void waitFor(Check check) throws InterruptedException {
        // Up to 250 polls, 20 ms apart in real time; each poll advances the main looper by 600 ms
        // and runs what falls due, so posts delayed up to that long also run.
        for (int i = 0; i < 250 && !check.done(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    /**
     * The row id picks the form row and ele_ctf_et_value the edit field inside it.
     */
    private static void type(Activity activity, int row, String text) {
        ((TextView) activity.findViewById(row).findViewById(R.id.ele_ctf_et_value)).setText(text);
    }

    /**
     * Idles 600 ms of looper time before the click so pending delayed work has run, then idles
     * again so whatever the click posted runs before the test goes on.
     */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filledFormWithAPickedPhotoIsSubmitted() throws Exception {
        // Signs in here, before open() does, because the certificate_info path below is built from
        // the current user id.
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        RestServer.put("/v1/users/" + UCManagerUtil.getUserId() + "/certificate_info", "{\"name\":\"Alice Wong\","
                + "\"receiver_name\":\"Bob\",\"receiver_phone\":\"13800138000\"}");
        // is_entity and need_upload_photo are 1 here; the steps below rely on the form then
        // offering the receiver rows and the add-photo button.
        CertificateApplyActivity activity = open("{\"id\":\"c9\",\"name\":\"Storyteller\",\"is_entity\":1,\"need_upload_photo\":1}");
        assertEquals("Storyteller", ((TextView) activity.findViewById(R.id.tv_ctf_name)).getText().toString());
        assertEquals("Bob", ((TextNameValueEditLayout) activity.findViewById(R.id.tnve_ctf_applay_username)).getTvValue());

        // External storage is marked mounted before the add-photo click.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(activity, R.id.iv_add_src);
        File photo = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The click must have started an ACTION_PICK activity for result; the test answers it with
        // a file URI to the three-byte file just written.
        Intent picked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picked.getAction());
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        type(activity, R.id.ll_person_id, "11010519491231002X");
        click(activity, R.id.tnve_ctf_applay_useraddress);
        // The address row opens a dialog with a choice list; laying it out at 1000x4000 creates
        // enough rows for the holder at position 12 to exist and be clicked, and the assert checks
        // its label.
        RecyclerView provinces = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_choice);
        provinces.measure(0, 0);
        provinces.layout(0, 0, 1000, 4000);
        provinces.findViewHolderForAdapterPosition(12).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fujian", ((TextNameValueLayout) activity.findViewById(R.id.tnve_ctf_applay_useraddress)).getTvValue());
        type(activity, R.id.tnve_ctf_applay_useraddress_detail, "5 Harbour Road");

        // Confirm opens a MaterialDialog; its positive button sends the application.
        click(activity, R.id.btn_ctf_confirm_info);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        final String[] posted = new String[1];
        // Re-reads the stored body on every poll until it names certificate c9, keeping the last
        // read for the asserts.
        waitFor(new Check() {
            public boolean done() {
                posted[0] = RestServer.get("/v1/user_certificates");
                return posted[0] != null && posted[0].contains("\"certificate_id\":\"c9\"");
            }
        });

        assertTrue(posted[0], posted[0].contains("\"real_name\":\"Alice Wong\""));
        assertTrue(posted[0], posted[0].contains("\"id_card\":\"11010519491231002X\""));
        // The address sent is the picked province and the typed detail joined by one space.
        assertTrue(posted[0], posted[0].contains("\"receiver_address\":\"Fujian 5 Harbour Road\""));
        // Any non-empty photo_id passes; (?s) lets .* run across line breaks in the body.
        assertTrue(posted[0], posted[0].matches("(?s).*\"photo_id\":\"[^\"]+\".*"));
    }

    @Test
    public void applicationInFlightIsPostedOnceAndAnsweredWhenTheScreenIsRecreated() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        ApplyNeedInfo info = new ApplyNeedInfo();
        info.setCertificateDetailVo(certificate("{\"id\":\"c11\",\"name\":\"Singer\",\"is_entity\":0}"));
        info.setRealName("Alice Wong");
        // the server's answer waits until the test hands it to the main thread
        final TestScheduler main = new TestScheduler();
        // Reset first, because RxAndroidPlugins accepts a schedulers hook only once and throws if
        // one is already registered.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return main;
            }
        });
        // AndroidSchedulers keeps its main-thread scheduler, so it is reset to take the hook's
        // TestScheduler.
        AndroidSchedulers.reset();
        try {
            final ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
            // LoadingDialog is shown on a plain AppCompatActivity with the prepared ApplyNeedInfo
            // and sends the application by itself.
            LoadingDialog.newInstance(info).show(screen.get().getSupportFragmentManager(), "loading");
            // Waits until the post for c11 reaches the server; its answer is then queued on the
            // TestScheduler, not yet delivered.
            waitFor(new Check() {
                public boolean done() {
                    return String.valueOf(RestServer.get("/v1/user_certificates")).contains("\"c11\"");
                }
            });

            // the screen rotates while the answer is on its way
            screen.recreate();
            waitFor(new Check() {
                public boolean done() {
                    // Each poll releases the queued main-thread actions, so the answer is
                    // delivered only after recreate.
                    main.triggerActions();
                    return shadowOf(screen.get()).peekNextStartedActivity() != null;
                }
            });

            // Splitting with limit -1 keeps trailing pieces, so n matches give n+1 pieces; 1 means
            // the recreated screen did not post the application again.
            assertEquals(1, RestServer.get("/v1/user_certificates").split("\"certificate_id\":\"c11\"", -1).length - 1);
            assertEquals(CertificateDetailActivity.class.getName(),
                    shadowOf(screen.get()).peekNextStartedActivity().getComponent().getClassName());
        } finally {
            // Runs even when an assert fails, so later tests get the default main-thread scheduler
            // back.
            RxAndroidPlugins.getInstance().reset();
            AndroidSchedulers.reset();
        }
    }

    @Test
    public void wrongIdNumberIsNotSubmitted() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        RestServer.put("/v1/users/" + UCManagerUtil.getUserId() + "/certificate_info", "{\"name\":\"Alice Wong\"}");
        CertificateApplyActivity activity = open("{\"id\":\"c10\",\"name\":\"Painter\",\"is_entity\":0}");

        // The last two characters are letters, and the toast below is expected for this number.
        type(activity, R.id.ll_person_id, "1101051949123100AB");
        click(activity, R.id.btn_ctf_confirm_info);

        assertEquals(activity.getString(R.string.ele_ctf_id_card_input_error_please_input_repeat), ShadowToast.getTextOfLatestToast());
    }
}
