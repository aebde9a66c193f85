/*
 * Drives the translation component through the app's router, its settings screens and the REST
 * server that receives translation requests. The server starts once per class. The request tests
 * clear it and read back the body posted to /v0.1/translations. The settings tests open the config
 * page by its component URI and poll the main looper, because labels and lists fill in after
 * setup.
 */
package com.nd.sdp.translation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.translation.ui.TranslationConfigActivity;
import com.nd.sdp.translation.ui.TranslationSelLangActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; the tests that read requests clear it instead of
        // restarting it.
        RestServer.start();
    }

    /** The translator is one for the app: each test leaves it translating into English. */
    @After
    public void backToEnglish() {
        TranslationFactory.create().setDestination("en");
    }

    @Test
    public void settingsPageShowsTheTargetLanguageByName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The assertion checks that the router accepted the URI; the page it starts is recorded by
        // the shadow application, where the next line finds its intent.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.translation/translation_config_page"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TranslationConfigActivity.class.getName(), intent.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(TranslationConfigActivity.class, intent).setup().get();
        TextView dest = (TextView) page.findViewById(R.id.tv_dest);
        // Polls up to 50 times, 20 ms apart (about one second), running queued main-thread work
        // each round, until the label shows text.
        for (int i = 0; i < 50 && dest.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("English", dest.getText().toString());
        assertEquals("Auto detection", ((TextView) page.findViewById(R.id.tv_orig)).getText().toString());
        // No component offers automatic translation, so the switch's row is hidden.
        assertEquals(android.view.View.GONE, page.findViewById(R.id.rl_auto_translation).getVisibility());
    }

    @Test
    public void textIsPostedToTheTranslationServiceWithTheChosenLanguages() throws Exception {
        // Empties what the server has recorded, so the body read below comes from this test alone.
        RestServer.clear();
        // The factory's translator: the Japanese target set here stays for later tests until the
        // after-hook resets it.
        ITranslator translator = TranslationFactory.create();
        translator.setDestination("ja");
        translator.translate("good morning");

        String posted = RestServer.get("/v0.1/translations");
        assertTrue(posted, posted.contains("\"text\":\"good morning\""));
        assertTrue(posted, posted.contains("\"to\":\"ja\""));
        assertTrue(posted, posted.contains("\"from\":\"auto\""));
    }

    @Test
    public void aTranslatorThatHasReadNoSettingsYetPostsWithTheStoredLanguages() throws Exception {
        RestServer.clear();
        // Built directly rather than through the factory, so it translates before reading any
        // settings; only the text and the source are checked.
        new TranslationImpl().translate("good night");

        String posted = RestServer.get("/v0.1/translations");
        assertTrue(posted, posted.contains("\"text\":\"good night\""));
        assertTrue(posted, posted.contains("\"from\":\"auto\""));
    }

    @Test
    public void aLanguagePickedFromTheSettingsPageBecomesTheTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.translation/translation_config_page");
        Activity page = Robolectric.buildActivity(TranslationConfigActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        page.findViewById(R.id.item_select_language).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        ActivityController<TranslationSelLangActivity> picker = Robolectric.buildActivity(TranslationSelLangActivity.class, pick).setup();
        RecyclerView list = (RecyclerView) picker.get().findViewById(R.id.rv_index_list);
        // Waits up to about one second for at least two rows, since the second row is tapped
        // below.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A RecyclerView creates its row views only once measured and laid out; this gives it a
        // 480 by 2000 pixel box so child 1 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View row = list.getChildAt(1);
        String name = ((TextView) row.findViewById(R.id.tv_language_name)).getText().toString();
        row.performClick();
        Intent result = shadowOf(picker.get()).getResultIntent();
        // The picker returns the language's display name under "lang", the same text the row
        // showed.
        assertEquals(name, result.getStringExtra("lang"));
        picker.pause().stop();

        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals(name, ((TextView) page.findViewById(R.id.tv_dest)).getText().toString());
        // The translator keeps an abbreviation; it is mapped back to a language name to compare
        // with the picked row, or null if no language has it.
        String target = Language.getLanguageByAbb(TranslationFactory.create().getDestination()) == null ? null
                : Language.getLanguageByAbb(TranslationFactory.create().getDestination()).getName();
        // The shared translator may take up the new target later than the label does, so this
        // polls up to 50 times, 20 ms apart.
        for (int i = 0; i < 50 && !name.equals(target); i++) {
            Thread.sleep(20);
            target = Language.getLanguageByAbb(TranslationFactory.create().getDestination()).getName();
        }
        assertEquals(name, target);
    }
}
