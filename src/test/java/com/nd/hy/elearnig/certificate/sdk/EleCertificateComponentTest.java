/*
 * Asks the certificate component, through a synchronous AppFactory event, whether an exam has a
 * certificate. The object_id parameter names the exam, and the canned /v1/certificates answer,
 * which holds one certificate, makes the first reply carry IS_EXIST true.
 */
package com.nd.hy.elearnig.certificate.sdk;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EleCertificateComponentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void answersWhetherAnExamGivesACertificate() {
        RestServer.put("/v1/certificates", "{\"count\":1,\"items\":[{\"id\":\"c1\",\"name\":\"Safety\"}]}");
        MapScriptable param = new MapScriptable();
        param.put("object_id", "exam-1");

        MapScriptable[] answers = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "EVENT_QUERY_DOES_CTF_EXIST", param);

        // Only the first reply is read, so at least one handler must have answered the event.
        assertEquals(Boolean.TRUE, answers[0].get("IS_EXIST"));
    }
}
