/*
 * Checks the greeting-card banners on the chat tab. Cards with a sender, conversation and time are
 * delivered through _IMManager. The chat-list fragment resolved by AppFactory for the chat_list
 * page URI is attached to a host activity. The banners are read from BannerViewHolderList's
 * observable. The first test shows that cards sent by others produce banners, while the user's own
 * card and a plain text message do not. The second shows that a card arriving while the tab is
 * open replaces the current banner, but a recalled card does not.
 */
package com.nd.module_bless_msg_plugin.sdk.msg.helpers;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.nd.android.im.extend.bannerview.BannerViewHolderList;
import com.nd.android.im.extend.bannerview.IBannerViewHolder;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.TextMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.RecallFlag;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BlessMsgBannerHelperTest {
    /**
     * Collects every list the observable emits; the last entry is the current set of banners.
     */
    private final List<List<IBannerViewHolder>> shown = new ArrayList<>();
    private org.robolectric.android.controller.ActivityController<AppCompatActivity> host;

    @After
    public void clear() {
        if (host != null) {
            // The tab is torn down so it stops reacting to cards sent by later tests.
            host.pause().stop().destroy();
        }
        for (String sender : new String[]{"alice", "bob", "carol"}) {
            // Banner keys are the prefix plus the sender, so banners left by any of the three
            // senders are removed.
            BannerViewHolderList.getInstance().remove("bless_banner_key_prefix_" + sender);
        }
        BlessMsgBannerHelper.clear();
        _IMManager.instance.clear();
    }

    /**
     * Unlike the chat test's card, this one is only built, not delivered. Its time lets the tests
     * control which card is newer.
     */
    private static SDPMessageImpl card(String sender, String title, long time) {
        SDPMessageImpl message = new SDPMessageImpl("bless/xml", "<bless><title>" + title + "</title><type>birthday</type>"
                + "<android_dentry_id>d-1</android_dentry_id></bless>");
        message.setSender(sender);
        message.setConversationId("conv-" + sender);
        message.setTime(time);
        return message;
    }

    /**
     * Opens the chat tab the way the main screen does. Chat tabs that other tests left open also
     * saw the cards arrive and moved the plugin's "shown since" time: it starts afresh here.
     */
    private void openChatTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the preferences are empty before the fragment below
        // reads them.
        app.getSharedPreferences("bless_msg_plugin", 0).edit().clear().commit();
        PageWrapper page = AppFactory.instance().getPage(app,
                new PageUri("cmp://com.nd.social.im/chat_list?page_type_key=fragment"));
        // The fragment is built from the class name the page resolves to, which requires a public
        // no-argument constructor.
        Fragment fragment = (Fragment) Class.forName(page.getClassName()).newInstance();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().setTheme(R.style.im_chat_IMModuleTheme);
        // commitNow attaches the fragment before the method returns, so it is already listening
        // when cards arrive.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private List<IBannerViewHolder> awaitBanners(int count) throws InterruptedException {
        // Each call subscribes again. Reading the last entry right after subscribing requires the
        // observable to emit the current list on subscription.
        BannerViewHolderList.getInstance().getViewObservable().subscribe(new rx.functions.Action1<List<IBannerViewHolder>>() {
            @Override
            public void call(List<IBannerViewHolder> holders) {
                shown.add(holders);
            }
        });
        // Polls up to 500 times at 10 ms each, about 5 s. It returns the latest list even if the
        // count was never reached, leaving the check to the caller.
        for (int i = 0; i < 500 && shown.get(shown.size() - 1).size() != count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return shown.get(shown.size() - 1);
    }

    private static String text(IBannerViewHolder holder) {
        return ((TextView) holder.getView(RuntimeEnvironment.getApplication())).getText().toString();
    }

    @Test
    public void theChatTabShowsABannerForTheLatestCardsOthersSent() throws Exception {
        _IMManager.instance.onMessageReceived(card("alice", "Happy birthday!", 1000));
        _IMManager.instance.onMessageReceived(card("bob", "Happy new year!", 2000));
        // Sent by the current user with fromSelf set, so it must not produce a banner. The text
        // message that follows is not a card, so it must not produce one either.
        SDPMessageImpl own = card("carol", "From me", 3000);
        own.setFromSelf(true);
        own.setSender(String.valueOf(com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUserId()));
        _IMManager.instance.onMessageReceived(own);
        SDPMessageImpl text = new TextMessageImpl("hi");
        text.setSender("carol");
        _IMManager.instance.onMessageReceived(text);

        openChatTab();
        List<IBannerViewHolder> banners = awaitBanners(2);

        assertEquals(2, banners.size());
        // Compared as a set, since the test does not fix the order of the banners.
        java.util.Set<String> texts = new java.util.HashSet<>();
        for (IBannerViewHolder banner : banners) {
            texts.add(text(banner));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Greeting card: Happy birthday!",
                "Greeting card: Happy new year!")), texts);
    }

    @Test
    public void aCardArrivingWhileTheTabIsOpenTakesThePlaceOfTheOthersButARecalledOneDoesNot() throws Exception {
        _IMManager.instance.onMessageReceived(card("alice", "Happy birthday!", 1000));
        openChatTab();
        awaitBanners(1);

        // The recalled card has time 4000, later than bob's 3000. Bob's card still takes the
        // banner, so a recalled card is skipped even when it is the newest.
        SDPMessageImpl recalled = card("carol", "Gone", 4000);
        recalled.setRecallFlag(RecallFlag.RECALL_RECEIVED.getValue());
        _IMManager.instance.onMessageReceived(recalled);
        _IMManager.instance.onMessageReceived(card("bob", "Congratulations!", 3000));
        List<IBannerViewHolder> banners = awaitBanners(1);
        // awaitBanners(1) is already satisfied by alice's banner, so this loop keeps reading the
        // latest list until its text changes to bob's card.
        for (int i = 0; i < 100 && !"Greeting card: Congratulations!".equals(text(banners.get(0))); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            banners = shown.get(shown.size() - 1);
        }

        assertEquals(1, banners.size());
        assertEquals("Greeting card: Congratulations!", text(banners.get(0)));
    }
}
