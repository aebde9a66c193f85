/*
 * A person account, set up with two org accounts bound to it, logs in on the login page by mobile
 * and password. The login page starts the org account choice for a result. The test runs that
 * choice, picks t032 and hands its result back to the login page. The login page must then leave
 * that org account current and start the main screen.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.databinding.NducFragmentBoundOrgListBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentPersonLoginBinding;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * A person account with org accounts bound to it logs in: it chooses the org account to go on with.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcBindOrgAccountActivityTest {

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() {
        UcTestSupport.loginPageOpened(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        UcTestSupport.reset();
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Looks only at the rows the list has laid out as children and returns the first that
        // shows the text anywhere inside it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Searches the view tree depth first; a TextView matches only when its whole text equals the
     * given text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aPersonWithTwoOrgAccountsChoosesOneAndOpensTheMainScreen() throws Exception {
        // Before the page opens, the person logs in, binds t031 and t032 of one org, and logs out,
        // so the login below finds two bound org accounts.
        NdUc.getIAuthenticationManager().login("13800000031", "secret123", null, null);
        NdUc.getIAuthenticationManager().boundByOrgAccount("t031", "EXAMPLE_ORG_CODE", "secret123", null);
        NdUc.getIAuthenticationManager().boundByOrgAccount("t032", "EXAMPLE_ORG_CODE", "secret123", null);
        NdUc.getIAuthenticationManager().logout();

        NdUcLoginActivity login = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        NducFragmentOrgLoginBinding org = UcTestSupport.shownStep(login);
        // The other-login link opens the bottom sheet whose item switches the login to mobile or
        // e-mail.
        UcTestSupport.tap(org.tvOtherLogin);
        UcTestSupport.pickSheetItem(login.getString(R.string.nduc_mobile_or_email_login));
        NducFragmentPersonLoginBinding person = UcTestSupport.shownStep(login);
        UcTestSupport.type(person.mobileEmailInput.etInput, "13800000031");
        UcTestSupport.type(person.etPassword, "secret123");
        UcTestSupport.tap(person.btnComplete);

        // runStartedForResult also takes the application's record of this start, so the
        // main-screen check at the end sees only later starts.
        NdUcBindOrgAccountActivity choice = (NdUcBindOrgAccountActivity) UcTestSupport.runStartedForResult(login);
        NducFragmentBoundOrgListBinding list = UcTestSupport.shownStep(choice);
        // Nothing is chosen yet, so complete is disabled.
        assertFalse(list.btnComplete.isEnabled());
        assertEquals(choice.getString(R.string.nduc_complete), list.btnComplete.getText().toString());
        UcTestSupport.tap(row(list.rvOrg, "t032"));
        UcTestSupport.tap(list.btnComplete);
        // The choice screen has set its result by now; the login page receives it here and goes on
        // to log the chosen org account in.
        UcTestSupport.returnResult(login, choice);

        ICurrentUser current = NdUc.getIAuthenticationManager().getCurrentUser();
        assertNotNull(current);
        assertEquals("org", current.getAccountType());
        assertEquals("t032", current.getUser().getOrgUserCode());
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }
}
