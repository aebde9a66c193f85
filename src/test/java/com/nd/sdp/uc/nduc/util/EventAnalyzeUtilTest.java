/*
 * Listens to the events the app factory raises while an org account logs in through the login page
 * and then logs out through the logout page URI. The handler registered in setUp puts every event
 * name into told. For analytics events it also puts the operate_name into reported. The test then
 * looks for the login and logout names in both lists.
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertTrue;

/**
 * Logins and logouts are told to the app's components (uc_on_login_success, uc_on_logout) and reported to its
 * analytics (appfactory_data_analytics_event).
 */
@RunWith(RobolectricTestRunner.class)
public class EventAnalyzeUtilTest {
    /**
     * The name that both setUp and tearDown register under; tearDown's handler ignores every
     * event.
     */
    private static final String LISTENER = "analytics heard by the test";
    private final List<String> told = new ArrayList<>();
    private final List<String> reported = new ArrayList<>();

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() {
        UcTestSupport.loginPageOpened(RuntimeEnvironment.getApplication());
        AppFactory.instance().addEventHandler(LISTENER, new IEventHandler() {
            @Override
            public MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable param) {
                told.add(eventName);
                if ("appfactory_data_analytics_event".equals(eventName)) {
                    // String.valueOf turns a missing operate_name into the text "null" instead of
                    // failing.
                    reported.add(String.valueOf(param.get("operate_name")));
                }
                return null;
            }
        });
    }

    @After
    public void tearDown() {
        AppFactory.instance().addEventHandler(LISTENER, new IEventHandler() {
            @Override
            public MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable param) {
                return null;
            }
        });
        UcTestSupport.reset();
    }

    @Test
    public void anOrgLoginAndTheLogoutAreToldAndReported() {
        // The login URI goes through AppFactory.goPage and the screen it starts is run; the step
        // it shows first is the org login.
        NdUcLoginActivity login = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        NducFragmentOrgLoginBinding screen = UcTestSupport.shownStep(login);
        UcTestSupport.type(screen.etInput, "t040");
        UcTestSupport.type(screen.etPassword, "secret123");
        // tap moves the clock a second past the last tap, so the click isn't taken for a double
        // tap.
        UcTestSupport.tap(screen.btnComplete);
        assertTrue(told.toString(), told.contains("uc_on_login_success"));
        assertTrue(reported.toString(), reported.contains("sign_in004001"));

        // No idle() runs before the checks below, so the logout events must arrive within the
        // goPage call.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(),
                "cmp://com.nd.sdp.component.nduccomponent/logout");
        assertTrue(told.toString(), told.contains("uc_on_logout"));
        assertTrue(reported.toString(), reported.contains("uc_logout"));
    }
}
