/*
 * Feeds group system notifications into the IM manager, then shows the recent-contact list and
 * reads each row's preview text. Distinct times order the conversations, and a profile served by
 * RestServer gives the operator's name. An unknown command is expected to give an empty preview.
 */
package com.nd.module_im.sysMsg;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.im.fragment.RecentContactFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import standin.RestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GroupSystemMessageTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void clear() {
        // Drops received conversations so the next test starts from an empty list.
        _IMManager.instance.clear();
    }

    /**
     * Builds a system message from a JSON body with a fixed sender and time and passes it through
     * the normal receive path.
     */
    private static void receive(String conversationId, String body, long time) {
        SystemMessageImpl message = new SystemMessageImpl(body);
        message.setConversationId(conversationId);
        message.setSender("im-system");
        message.setTime(time);
        _IMManager.instance.onMessageReceived(message);
    }

    private static String previewAt(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns a holder only for rows that are laid out, hence
        // the measure and layout before it.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_recent_content)).getText().toString();
    }

    @Test
    public void groupNotificationsShowAsTextWithTheOperatorsName() throws Exception {
        // The profile of operator 5001 supplies the nickname shown in the removal preview.
        RestServer.put("/v0.93/users/5001", "{\"user_id\":5001,\"nick_name\":\"Teacher Li\"}");
        // Times 2000, 1000 and 500 order the rows grp-7, grp-8 and grp-9; the checks start at
        // position 1.
        receive("grp-7", "{\"command\":\"NTF_GRP_MB_EXIT\",\"content\":{\"info\":{\"gid\":\"7\",\"gname\":\"Study group\"}}}", 2000);
        receive("grp-8", "{\"command\":\"GRP_MB_DELETED\",\"content\":{\"gid\":\"8\",\"operator\":\"5001\"}}", 1000);
        receive("grp-9", "{\"command\":\"NO_SUCH_COMMAND\",\"content\":{}}", 500);

        Fragment fragment = new RecentContactFragment();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.im_chat_IMModuleTheme);
        // commitNow attaches the fragment at once; the looper is then idled so posted loading
        // runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.lv_recent_contact);
        // Exact 480 by 800 sizes let the list create rows for the positions checked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals("You left the group Study group", previewAt(list, 1));
        assertEquals("Teacher Li removed a member from the group", previewAt(list, 2));
        assertEquals("", previewAt(list, 3));
    }
}
