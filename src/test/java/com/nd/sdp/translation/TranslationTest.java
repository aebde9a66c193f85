package com.nd.sdp.translation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.translation.ui.TranslationConfigActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void settingsPageShowsTheTargetLanguageByName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.translation/translation_config_page"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TranslationConfigActivity.class.getName(), intent.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(TranslationConfigActivity.class, intent).setup().get();
        TextView dest = (TextView) page.findViewById(R.id.tv_dest);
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
        RestServer.clear();
        ITranslator translator = TranslationFactory.create();
        translator.setDestination("ja");
        translator.translate("good morning");

        String posted = RestServer.get("/v0.1/translations");
        assertTrue(posted, posted.contains("\"text\":\"good morning\""));
        assertTrue(posted, posted.contains("\"to\":\"ja\""));
        assertTrue(posted, posted.contains("\"from\":\"auto\""));
    }
}
