package com.nd.sdp.uc.nduc.view.login.org.viewmodel;

import android.app.Application;
import android.content.Intent;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NdUcOrgLoginViewModelTest {
    private static int sTaps;
    private Application app;

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UCManager.getInstance().logoutForce();
        UcComponentUtils.clearLoginSuccessCommand();
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private NdUcOrgLoginViewModel orgLogin(String account, String password) {
        NdUcOrgLoginViewModel vm = new NdUcOrgLoginViewModel(
                new NdUcOrgLoginParamsBean(NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN, null));
        ShadowLooper.idleMainLooper();
        vm.getOrgAccountVp().getTextString().set(account);
        vm.getPasswordVp().getTextString().set(password);
        UcComponentUtils.checkLoginSuccessNextPageCommand(app);
        // A second tap within half a second is ignored: each test's tap comes a second after the last.
        ShadowSystemClock.advanceBy(++sTaps, TimeUnit.SECONDS);
        vm.complete();
        ShadowLooper.idleMainLooper();
        return vm;
    }

    @Test
    public void orgAccountAndPasswordLogInToTheConfiguredOrgAndOpenTheMainScreen() {
        orgLogin("t001", "secret123");
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        assertNotNull(orgUser);
        assertEquals("org", orgUser.getAccountType());
        assertEquals(ConfigPropertyHelper.getOnlyOrgCode(), orgUser.getUser().getOrgCode());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainContainerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void weakPasswordAsksForANewOneBeforeTheMainScreen() {
        NdUcOrgLoginViewModel vm = orgLogin("t002", "secret");
        assertNotNull(NdUc.getIAuthenticationManager().getOrgUser());
        assertTrue(vm.getMldController() != null && lastHandler(vm) instanceof DialogMldHandler);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static Object lastHandler(NdUcOrgLoginViewModel vm) {
        final Object[] last = new Object[1];
        LifecycleOwner screen = new LifecycleOwner() {
            private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            {
                lifecycle.markState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        vm.getMldController().observe(screen, new Observer<MldHandler>() {
            @Override
            public void onChanged(MldHandler handler) {
                last[0] = handler;
            }
        });
        return last[0];
    }

    @Test
    public void emptyPasswordIsRefused() {
        orgLogin("t001", "");
        assertNull(UCManager.getInstance().getCurrentUser());
    }
}
