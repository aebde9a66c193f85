package com.nd.module_im.appFactoryComponent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.activity.impl.GroupSettingNormalActivity;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.MyGroups;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact pages the chat tab opens: its header tiles and its menu. */
@RunWith(RobolectricTestRunner.class)
public class ContactPagesTest {
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() {
        RestServer.clear();
        UCManager.getInstance().smsLogin("13800000000", "1234", null, new LoginCallback() {
            public void onSuccess(CurrentUser user) {
            }

            public void onFailed(AccountException e) {
                throw new AssertionError(e);
            }

            public void onCanceled() {
            }
        });
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
        _IMManager.instance.clear();
    }

    /** Opens the chat tab and taps the header tile of this title; the page it started. */
    private static Intent tapChatTabTile(String title) throws Exception {
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.social.im/chat_list?page_type_key=fragment"));
        Fragment fragment = (Fragment) Class.forName(page.getClassName()).newInstance();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.im_chat_IMModuleTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        View list = fragment.getView().findViewById(R.id.lv_recent_contact);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View tile = find(list, title);
        assertNotNull(title, tile);
        tile.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        assertNotNull(intent);
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    @Test
    public void groupsTileListsTheUsersGroupsAndATapOpensTheGroupSettings() throws Exception {
        RestServer.put("/v0.2/groups/71", "{\"gid\":71,\"gname\":\"Chess club\",\"convid\":\"conv-71\"}");
        RestServer.put("/v0.2/groups/72", "{\"gid\":72,\"gname\":\"Reading club\",\"convid\":\"conv-72\"}");
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(71);
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(72);

        Activity groups = open(tapChatTabTile("Groups"));
        ListView list = (ListView) groups.findViewById(R.id.lvGroups);
        assertEquals("Groups", groups.getTitle().toString());
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(list.getItemAtPosition(i));
        }
        assertTrue(names.toString(), names.contains("Chess club"));
        shadowOf(list).performItemClick(names.indexOf("Reading club"));

        Intent settings = shadowOf(groups).getNextStartedActivity();
        assertEquals(GroupSettingNormalActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(72L, settings.getLongExtra("group_id", 0));
    }
}
