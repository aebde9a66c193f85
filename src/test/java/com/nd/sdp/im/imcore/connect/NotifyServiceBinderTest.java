/*
 * Covers NotifyServiceBinder, which passes transport callbacks on to the IM core's listeners. One
 * test goes end to end: it connects to ImServer, pushes six messages of different content types
 * into six conversations, and reads the previews the chat list fragment shows. The other tests
 * call the binder directly and record what a received-message listener or a send-result listener
 * gets. cleanUp disconnects, removes the recorder and clears _IMManager, because all of these are
 * process-wide.
 */
package com.nd.sdp.im.imcore.connect;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.module_im.ImTestSupport;
import com.nd.app.preschool.training.R;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.callback.IMessageReceivedListener;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.operator.OperatingMessageCache;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.sdk._IMManager;
import standin.ImServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceBinderTest {
    private ImServer server;
    /**
     * A copy-on-write list, so the listener can add entries while the test's await takes copies of
     * it.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();

    /**
     * Only offline batches are recorded, each as "offline:<count>@<endTime>". The other callbacks
     * are ignored.
     */
    private final IMessageReceivedListener recorder = new IMessageReceivedListener() {
        public void onOnlineMessageReceived(IReceivedMessage message) {
        }

        public void onOfflineMessagesReceived(List<IReceivedMessage> messages, long endTime) {
            received.add("offline:" + messages.size() + "@" + endTime);
        }

        public void onCompleteMessagesReceived(List<IReceivedMessage> messages) {
        }

        public void onQueryMessagesReceived(List<IReceivedMessage> messages, String conversationId) {
        }

        public void onBigConvOnlineMessageReceived(String conversationId, int convType, List<IReceivedMessage> messages) {
        }

        public void onBigConvOfflineMessagesReceived(String conversationId, int convType, List<IReceivedMessage> messages,
                                                     long readCursor) {
        }
    };

    /** Other tests must not inherit the process-wide transport still connected. */
    @After
    public void cleanUp() throws Exception {
        if (server != null) {
            ImTestSupport.disconnectIm(server);
        }
        callbacks().getReceivedListenerSet().removeListener(recorder);
        _IMManager.instance.clear();
    }

    private static CoreCallbackServiceImpl callbacks() {
        // The cast to the implementation gives access to its listener sets.
        return (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
    }

    @Test
    public void aMessageFromTheImServerShowsInTheChatTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = ImServer.start();
        ImTestSupport.connectIm(server);
        // The chat list page is looked up by its component URI with the fragment page type, and
        // its class is instantiated by reflection.
        Fragment fragment = (Fragment) Class.forName(AppFactory.instance().getPage(app,
                new PageUri("cmp://com.nd.social.im/chat_list?page_type_key=fragment")).getClassName()).newInstance();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The IM theme is set on the host before the fragment is added and inflated.
        host.setTheme(R.style.im_chat_IMModuleTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.lv_recent_contact);

        // Six pairs of content type and body, one per conversation, covering text, video, link,
        // audio, file and bless messages.
        String[][] pushed = {
                {"text/plain", "hello from the server"},
                {"video/xml", "{\"name\":\"trip.mp4\",\"size\":4096,\"dentry_id\":\"d1\",\"duration\":65000}"},
                {"link/xml", "{\"title\":\"Docs\",\"url\":\"http://docs.example\"}"},
                {"audio/xml", "{\"dentry_id\":\"d2\",\"duration\":3}"},
                {"file/xml", "{\"name\":\"plan.doc\",\"size\":10,\"dentry_id\":\"d3\"}"},
                {"bless/xml", "<bless><title>Happy birthday!</title><type>birthday</type></bless>"}};
        for (int i = 0; i < pushed.length; i++) {
            // Each push gets conversation "conv-i", msg_id i+1 and time 5000+i, so later pushes
            // are newer; the bless message is the newest, at 5005.
            server.push(ImServer.TYPE_DATA, new org.json.JSONObject().put("conv_id", "conv-" + i).put("msg_id", i + 1)
                    .put("sender", "alice").put("content_type", pushed[i][0]).put("content", pushed[i][1])
                    .put("time", 5000 + i).toString().getBytes("UTF-8"));
        }
        // Waits for 7 rows, which is the six conversations plus one more row that sits at position
        // 0.
        ImTestSupport.await(pushed.length + 1, new java.util.concurrent.Callable<Object>() {
            public Object call() {
                return list.getAdapter().getItemCount();
            }
        });
        // Measuring and laying out at 480x1600 creates view holders, so
        // findViewHolderForAdapterPosition returns rows for positions 1 to 6.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> previews = new ArrayList<>();
        for (int position = 1; position <= pushed.length; position++) {
            previews.add(((TextView) list.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.tv_recent_content)).getText().toString());
        }
        // Expected previews are in the reverse of push order, newest first, and each content type
        // gets its own preview text.
        assertEquals(Arrays.asList("Greeting card: Happy birthday!", "[File]", "[Voice]", "[Link]Docs", "[Video]",
                "hello from the server"), previews);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The newest conversation received exactly one message, so its unread badge reads "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_recent_unread)).getText().toString());
    }

    @Test
    public void anUnfinishedOfflineBatchIsFollowedByAnEmptyOneAndNoBatchStillGetsOne() throws Exception {
        callbacks().getReceivedListenerSet().addListener(recorder);
        NotifyServiceBinder binder = new NotifyServiceBinder();
        SDPArriveMessage message = new SDPArriveMessage("conv-bob", 1, "bob", "text/plain", "hi", 100);

        // The third argument differs between calls: a batch with 0 is expected to be followed by
        // an empty batch with the same end time, which gives "offline:2@200" then "offline:0@200".
        binder.onBatchMessageArrived(Arrays.asList(message, message), 200, 0);
        binder.onBatchMessageArrived(Arrays.asList(message), 300, 1);
        // A null batch still reaches listeners, as an empty one with its own end time, giving
        // "offline:0@400".
        binder.onBatchMessageArrived(null, 400, 1);

        ImTestSupport.await(Arrays.asList("offline:2@200", "offline:0@200", "offline:1@300", "offline:0@400"),
                new java.util.concurrent.Callable<Object>() {
                    public Object call() {
                        return new ArrayList<>(received);
                    }
                });
        // The same message object was delivered three times, two in the first batch and one in the
        // second, and the conversation counts 2 + 1 = 3 unread.
        assertEquals(3, _IMManager.instance.getConversation("conv-bob").getUnreadMessageAmount());
    }

    @Test
    public void aMessageThatCannotBeReadIsLeftOutOfItsOfflineBatch() throws Exception {
        callbacks().getReceivedListenerSet().addListener(recorder);
        SDPArriveMessage message = new SDPArriveMessage("conv-carol", 1, "carol", "text/plain", "hi", 100);

        // The null entry is dropped and the readable message is still delivered, so the batch
        // count is 1.
        new NotifyServiceBinder().onBatchMessageArrived(Arrays.asList(null, message), 500, 1);

        ImTestSupport.await(Arrays.asList("offline:1@500"), new java.util.concurrent.Callable<Object>() {
            public Object call() {
                return new ArrayList<>(received);
            }
        });
    }

    @Test
    public void sendResultsReachListenersOnlyForCachedMessagesWithServerTimes() {
        final List<String> results = new ArrayList<>();
        callbacks().getSendResultListenerSet().addListener(new com.nd.sdp.im.imcore.callback.ISendResultListener() {
            public void onSuccess(ISendMessage message, long timestamp, long convTimestamp) {
                results.add("sent:" + message.getLocalMsgID() + "@" + convTimestamp);
            }

            public void onFail(ISendMessage message) {
                results.add("failed:" + message.getLocalMsgID());
            }

            public void onForbidden(ISendMessage message) {
                results.add("forbidden:" + message.getLocalMsgID());
            }
        });
        // Only messages in OperatingMessageCache are reported. The cached message has local id
        // "local-1".
        OperatingMessageCache.instance.cacheMessage(new ISendMessage() {
            public String getLocalMsgID() {
                return "local-1";
            }

            public int getFlag() {
                return 0;
            }

            public void setExtraMsg(String key, String value) {
            }
        });
        NotifyServiceBinder binder = new NotifyServiceBinder();
        BaseSdpMessage cached = new BaseSdpMessage("conv", 1, "local-1", "text/plain", "x", 1);
        BaseSdpMessage unknown = new BaseSdpMessage("conv", 2, "local-2", "text/plain", "y", 1);

        // A success with a conversation timestamp of 0 produces no callback. The call that
        // follows, with 20, produces "sent:local-1@20".
        binder.onConversationMessageSendSuccess(cached, 10, 0);
        binder.onConversationMessageSendSuccess(cached, 10, 20);
        // "local-2" was never cached, so its failure is not reported.
        binder.onConversationMessageSendFailed(unknown);
        // The cached message is still reported as forbidden after its success was reported.
        binder.onConversationMessageSendForbidden(cached);

        assertEquals(Arrays.asList("sent:local-1@20", "forbidden:local-1"), results);
    }
}
