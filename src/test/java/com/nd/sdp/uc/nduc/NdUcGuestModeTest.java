package com.nd.sdp.uc.nduc;

import android.app.Application;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.SecurityDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import standin.RestServer;

import static org.junit.Assert.assertEquals;

/**
 * Guest mode (the login page's open_guest_mode, off in this app's config, switched on here): the login page
 * lets a guest straight into the main screen, and a server's guest-denied answer sends the guest to login.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcGuestModeTest {
    private Application app;
    private Map<String, Object> loginPageProperties;

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UcTestSupport.loginPageOpened(app);
        Object loginPage = UcComponentUtils.getLoginPageConfig();
        Field properties = loginPage.getClass().getDeclaredField("properties");
        properties.setAccessible(true);
        loginPageProperties = (Map<String, Object>) properties.get(loginPage);
        loginPageProperties.put("open_guest_mode", "true");
    }

    @After
    public void tearDown() {
        loginPageProperties.remove("open_guest_mode");
        UcTestSupport.reset();
    }

    @Test
    public void aGuestGoesStraightToTheMainScreenAndIsSentToLoginWhenTheServerDeniesGuests() {
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.uc_component/login");
        UcTestSupport.idle();
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());

        // The REST layer reports a request that the server refused to a guest.
        SecurityDelegate.getInstance().onError(null, new ResourceException(new Status(403, "Forbidden"),
                new ExtraErrorInfo("WAF/GUEST_ACCESS_DENIED", "guests may not")));
        assertEquals(NdUcLoginActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }
}
