/*
 * Opens the love fund bills screen of the wallet component for the signed-in user and checks the
 * totals and bill list against what RestServer serves. Before each test the server is cleared, the
 * user signs in, and the user's love_fund base path is built from the current user id, so each
 * test registers only the paths it needs. openBills starts the page from the application and
 * builds the started activity from its intent.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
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
public class LoveFoundationBillsTest {

    private String base;

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() throws Exception {
        RestServer.clear();
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
        // For user id U, totals are served at /v1/users/U/love_fund/amount and bills at
        // /v1/users/U/love_fund/bills.
        base = "/v1/users/" + UCManager.getInstance().getCurrentUserId() + "/love_fund";
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    private WalletLoveFoundationBillNoDetailActivity openBills() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.wallet/lovefoundationbill"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WalletLoveFoundationBillNoDetailActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 150 times with a 20 ms sleep and a main looper run, about 3 seconds, and returns
     * without failing; callers assert what they need afterwards.
     */
    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 150 && view.getVisibility() != visibility; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void donationTotalsAndBillsOfTheMonthAreListed() throws Exception {
        // CHANNEL_CASH 12.5 must land in the rmb view and CHANNEL_EMONEY 30 in the nd view.
        RestServer.put(base + "/amount", "{\"total_amount\":[{\"currency\":\"CHANNEL_CASH\",\"amount\":\"12.5\"},"
                + "{\"currency\":\"CHANNEL_EMONEY\",\"amount\":\"30\"}]}");
        RestServer.put(base + "/bills", "{\"count\":2,\"channels\":[{\"code\":\"\",\"name\":\"All\"},{\"code\":\"CH_SCHOOL\",\"name\":\"School\"}],"
                + "\"rows\":[{\"project_name\":\"Books for all\",\"amount\":\"10\"},{\"project_name\":\"Warm winter\",\"amount\":\"2.5\"}],"
                + "\"sum\":[{\"code\":\"CHANNEL_CASH\",\"amount\":\"12.5\"},{\"code\":\"CHANNEL_EMONEY\",\"amount\":\"30\"}]}");
        WalletLoveFoundationBillNoDetailActivity page = openBills();
        ListView list = (ListView) page.findViewById(R.id.wallet_Love_found_list_view);
        waitFor(page.findViewById(R.id.module_wallet_inoutcome_area), View.VISIBLE);

        assertEquals("12.5", ((TextView) page.findViewById(R.id.love_found_rmb_tv)).getText().toString());
        assertEquals("30", ((TextView) page.findViewById(R.id.love_found_nd_tv)).getText().toString());
        // Two bill rows give an adapter count of 4.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Coins", ((TextView) page.findViewById(R.id.wallet_bill_no_income_title)).getText().toString());
        assertEquals("Cash", ((TextView) page.findViewById(R.id.wallet_bill_no_outcome_title)).getText().toString());
        // The operation area must show once bills are listed.
        assertEquals(View.VISIBLE, page.findViewById(R.id.module_wallet_billno_oper_area).getVisibility());
    }

    @Test
    public void aUserWhoGaveNothingSeesNoBills() throws Exception {
        // With both totals at 0 and no bills path registered, the screen must show the no-bills
        // view and hide the totals and the list.
        RestServer.put(base + "/amount", "{\"total_amount\":[{\"currency\":\"CHANNEL_CASH\",\"amount\":\"0\"},"
                + "{\"currency\":\"CHANNEL_EMONEY\",\"amount\":\"0\"}]}");
        WalletLoveFoundationBillNoDetailActivity page = openBills();
        View noBills = page.findViewById(R.id.wallet_billnodetail_no_search);
        waitFor(noBills, View.VISIBLE);
        assertEquals(View.VISIBLE, noBills.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.love_found_top_lin).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.wallet_Love_found_list_view).getVisibility());
    }
}
