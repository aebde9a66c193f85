/*
 * Resolves which conversation to show from the intent extras, lists that conversation's messages,
 * and sends typed text into it. onCreate resolves the id, builds the list and subscribes to the
 * toolbar title. If the id is null, the activity finishes right after the plugins are told it was
 * created. Between onResume and onPause an IM observer is registered. Each message for this
 * conversation triggers refresh on the main thread, which reloads, sorts and marks the whole list
 * read. The adapter maps each message to a view type that encodes both its bubble kind and whether
 * the user sent it.
 */
package com.nd.module_im.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.messageDisplay.MessageContentSupplierFactory;
import com.nd.module_im.im.util.LifeCycleUtils;
import com.nd.module_im.im.viewmodel.RecentConversation;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_File;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.im.observer.IMObserverAdapter;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The chat page (conversationId; a group's by gid, or by contactId with isGroup; a contact's by contactId):
 * titled with the group's or contact's name as the chat list shows it, the conversation's messages, newest last, each in the bubble of its kind (file, video, else its text),
 * and an input that sends a text. The plugins named in the manifest's im_lifecycle_chat follow the screen.
 */
public class ChatActivity extends AppCompatActivity implements IChatContext {
    /**
     * Intent extra keys. KEY_CONVERSATION_ID takes precedence over the others. KEY_IS_GROUP is
     * read with getStringExtra, so it must hold the string "true".
     */
    public static final String KEY_CONVERSATION_ID = "conversationId";
    public static final String KEY_CONTACT_ID = "contactId";
    public static final String KEY_IS_GROUP = "isGroup";
    public static final String KEY_GROUP_ID = "gid";
    /**
     * View-type bases are even, so adding 1 for the user's own messages never collides: 0/1 are
     * text, 2/3 file, 4/5 video.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_FILE = 2;
    private static final int TYPE_VIDEO = 4;

    /**
     * Plugins created from the manifest meta-data key; each lifecycle step below passes this set
     * to LifeCycleUtils.
     */
    private final Set<IFragmentLifeCycle> mLifeCycles = MetaDataUtils.initFromMetaData("im_lifecycle_chat", IFragmentLifeCycle.class);
    /**
     * Backing list for the adapter. refresh replaces its content, and scrollTo looks messages up
     * in it with indexOf.
     */
    private final List<ISDPMessage> mMessages = new ArrayList<>();
    private String mConversationId;
    private RecyclerView mList;
    private EditText mInput;
    private Subscription mTitle;

    /**
     * refresh is posted to the main thread because it changes the adapter's list and the views.
     */
    private final IIMObserver mObserver = new IMObserverAdapter() {
        @Override
        public void onMessageReceived(ISDPMessage message) {
            // Messages from other conversations are ignored.
            if (TextUtils.equals(mConversationId, message.getConversationId())) {
                RxUtils.startActionOnMainThread(new Action0() {
                    @Override
                    public void call() {
                        refresh();
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_chat);
        mConversationId = conversationId(getIntent());
        mList = (RecyclerView) findViewById(R.id.rv_chat_messages);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(new MessageAdapter());
        mInput = (EditText) findViewById(R.id.et_chat_input);
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // The plugins hear of creation even when no conversation is found and the activity
        // finishes just below.
        LifeCycleUtils.onCreate(mLifeCycles, this);
        LifeCycleUtils.onActivityCreated(mLifeCycles, this);
        if (mConversationId == null) {
            finish();
            return;
        }
        // Without a stored conversation, the id itself is passed where the chatter URI would go.
        IConversation conversation = _IMManager.instance.getConversation(mConversationId);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Kept so that onDestroy can drop the title subscription. It stays null when onCreate
        // returns early, hence the null check there.
        mTitle = RecentConversation.getTitle(mConversationId, conversation == null ? mConversationId : conversation.getChatterURI())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence title) {
                        toolbar.setTitle(title);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer is registered only while the page is visible. Messages that arrive while
        // paused are picked up by the refresh call here on resume.
        _IMManager.instance.addIMObserver(mObserver);
        refresh();
        LifeCycleUtils.onResume(mLifeCycles, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        _IMManager.instance.removeIMObserver(mObserver);
        LifeCycleUtils.onPause(mLifeCycles, this);
    }

    @Override
    protected void onDestroy() {
        if (mTitle != null) {
            mTitle.unsubscribe();
        }
        LifeCycleUtils.onDestroy(mLifeCycles, this);
        super.onDestroy();
    }

    /**
     * The conversation the caller names: a group's as the group SDK keeps it, a contact's by the user's
     * id, as the IM names a conversation with a user; null, with the IM's message, when none is found.
     */
    private String conversationId(Intent intent) {
        if (intent.hasExtra(KEY_CONVERSATION_ID)) {
            return intent.getStringExtra(KEY_CONVERSATION_ID);
        }
        String contactId = intent.getStringExtra(KEY_CONTACT_ID);
        // When isGroup is "true", contactId itself is the group id; otherwise gid is used, and
        // contactId matters only when gid is absent. For example, contactId "123" with isGroup
        // "true" looks up local group 123.
        String gid = Boolean.parseBoolean(intent.getStringExtra(KEY_IS_GROUP)) ? contactId : intent.getStringExtra(KEY_GROUP_ID);
        if (gid != null) {
            Group group = null;
            try {
                // Only groups already stored locally are found. A non-numeric id leaves group null
                // and leads to the not-found toast.
                group = _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(gid));
            } catch (NumberFormatException e) {
                // no group has this id
            }
            if (group != null && !TextUtils.isEmpty(group.getConvid())) {
                return group.getConvid();
            }
            ToastUtils.display(this, R.string.im_chat_not_found_group_detail);
            return null;
        }
        // For a contact, the id is used directly as the conversation id.
        if (TextUtils.isEmpty(contactId)) {
            ToastUtils.display(this, R.string.im_chat_search_no_result);
            return null;
        }
        return contactId;
    }

    /** Shows the conversation's messages, oldest first, and marks them read (while the page shows). */
    private void refresh() {
        IConversation conversation = _IMManager.instance.getConversation(mConversationId);
        // The list is rebuilt from scratch each time; a missing conversation shows an empty list.
        mMessages.clear();
        if (conversation != null) {
            mMessages.addAll(conversation.getMessages());
            conversation.markAllMessagesAsRead();
        }
        // Sorted by message time, ascending, so the newest message is last; this matches the
        // scroll to the final position below.
        Collections.sort(mMessages, new Comparator<ISDPMessage>() {
            @Override
            public int compare(ISDPMessage lhs, ISDPMessage rhs) {
                return Long.compare(lhs.getTime(), rhs.getTime());
            }
        });
        mList.getAdapter().notifyDataSetChanged();
        mList.scrollToPosition(mMessages.size() - 1);
    }

    private void send() {
        String text = mInput.getText().toString();
        // Whitespace-only input is ignored and stays in the box. Otherwise the box is cleared and
        // the untrimmed text is sent.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        mInput.setText("");
        _IMManager.instance.sendMessage(mConversationId, MessageFactory.createTextMessage(text).create());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    @Override
    public boolean scrollTo(ISDPMessage message) {
        // Same as the two-argument form, without a listener.
        return scrollTo(message, null);
    }

    @Override
    public boolean scrollTo(ISDPMessage message, RecyclerView.OnScrollListener listener) {
        // Returns false when the message is not in the loaded list. The listener is attached only
        // when a scroll happens, and it is not removed here.
        int position = mMessages.indexOf(message);
        if (position < 0) {
            return false;
        }
        if (listener != null) {
            mList.addOnScrollListener(listener);
        }
        mList.scrollToPosition(position);
        return true;
    }

    private final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mMessages.size();
        }

        /** The bubble's kind, plus one for the user's own messages (their bubbles are laid out apart). */
        @Override
        public int getItemViewType(int position) {
            ISDPMessage message = mMessages.get(position);
            int type = message instanceof IFileMessage ? TYPE_FILE : message instanceof IVideoMessage ? TYPE_VIDEO : TYPE_TEXT;
            return type + (message.isFromSelf() ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Decodes getItemViewType. For example, 5 gives self true and kind 4, a video bubble
            // on the user's side; 2 gives a received file bubble.
            boolean self = viewType % 2 == 1;
            int kind = viewType - viewType % 2;
            View view;
            if (kind == TYPE_FILE) {
                view = new ChatItemView_File(parent.getContext(), self);
            } else if (kind == TYPE_VIDEO) {
                view = new ChatItemView_Video(parent.getContext(), self);
            } else {
                // Text bubbles align to the end for the user's own messages and to the start for
                // others, each with its own colour. The cast requires the text view to sit in a
                // FrameLayout.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_list_item_text, parent, false);
                TextView text = (TextView) view.findViewById(R.id.tv_chat_text);
                ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity = self ? Gravity.END : Gravity.START;
                text.setBackgroundResource(self ? R.color.im_chat_bubble_send : R.color.im_chat_bubble_receive);
            }
            // Each row spans the full width of the list.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ISDPMessage message = mMessages.get(position);
            // File and video views get the message and the conversation id; every other kind is
            // bound to the text bubble.
            if (holder.itemView instanceof ChatItemView_File) {
                ((ChatItemView_File) holder.itemView).setData(message);
                ((ChatItemView_File) holder.itemView).setConversationId(mConversationId);
            } else if (holder.itemView instanceof ChatItemView_Video) {
                ((ChatItemView_Video) holder.itemView).setData(message);
                ((ChatItemView_Video) holder.itemView).setConversationId(mConversationId);
            } else {
                final TextView text = (TextView) holder.itemView.findViewById(R.id.tv_chat_text);
                // The text comes from the supplier for the message's type and is set when that
                // observable emits.
                MessageContentSupplierFactory.getSupplier(message).getContentForChatObservable(ChatActivity.this, message)
                        .subscribe(new Action1<CharSequence>() {
                            @Override
                            public void call(CharSequence content) {
                                text.setText(content);
                            }
                        });
            }
        }
    }
}
