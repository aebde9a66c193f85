/*
 * Reacts to a tap on another sender's avatar in an anonymous chat room by offering a popup with
 * two actions: kick the sender, or kick and blacklist them. onClick compares the current user's
 * cached role with the sender's, looks up the sender's display name off the main thread, then
 * shows the popup beside the avatar. Each popup button has a listener that closes the popup, asks
 * for confirmation in a dialog and, if confirmed and online, calls the room's user operator on an
 * io thread and reports the outcome in a toast. The shared targetSender field holds the name used
 * in every dialog and toast, while the requests use the raw sender id.
 */
package com.nd.android.im.chatroom_ui.view.widget.room;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.common.utils.ChatRoomErrorUtils;
import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ChatRoomHeadClickHandler implements BaseChatItemViewHelper.HeadClickListener {

    /**
     * Room id given at construction, used both for the cache lookups and for the kick and
     * blacklist requests.
     */
    private String roomId;
    /**
     * Label shown in dialogs and toasts; set to the sender id on each tap and replaced by the
     * display name once that loads.
     */
    private String targetSender;
    /**
     * The most recently shown popup; a new one replaces it on each tap, and the button listeners
     * dismiss whichever one is current at click time.
     */
    private PopupWindow popupWindow;

    public ChatRoomHeadClickHandler(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public void onClick(View headView, final ISDPMessage message) {
        // No actions are offered on one's own messages, nor when the room is missing from the
        // cache or the current user is a plain member.
        if (message.isFromSelf())
            return;
        IChatRoom chatRoom = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getCache().getChatRoomFromCache(roomId);
        if (chatRoom == null)
            return;
        ChatRoomMemberRole selfRole = chatRoom.getRole();
        if (selfRole == ChatRoomMemberRole.MEMBER)
            return;
        // A sender with no cached member record passes the next check, so a non-owner still gets
        // the popup for them.
        IChatRoomMember chatMember = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getCache().getChatMemberFromCache(roomId, message.getSender());
        // only the owner may act on non-member roles; others only on plain members
        if (selfRole != ChatRoomMemberRole.OWNER && chatMember != null && chatMember.getRole() != ChatRoomMemberRole.MEMBER)
            return;
        // Falls back to the raw id as the label until the name lookup succeeds.
        targetSender = message.getSender();
        // The lookup runs against the anonymous contact cache, and flatMap turns its NameValue
        // into a plain string label.
        ContactCacheManager.getInstance().getCache(ContactCacheType.ANONYMOUS)
                .getDisplayName(message.getSender())
                .flatMap(new Func1<NameValue, Observable<String>>() {
                    @Override
                    public Observable<String> call(NameValue nameValue) {
                        // A missing name entry yields the sender id, so the popup still appears
                        // with the id as its label.
                        if (nameValue == null) {
                            return Observable.just(message.getSender());
                        } else {
                            return Observable.just(nameValue.second.toString());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String targetName) {
                        // Runs on the main thread because of observeOn, so the popup can be
                        // created here, while the lookup itself subscribes on an io thread.
                        targetSender = targetName;
                        showPopup(headView, message);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed lookup only prints the trace and shows no popup at all.
                        throwable.printStackTrace();
                    }
                });
    }

    private void showPopup(View headView, final ISDPMessage message) {
        // Inflated without a parent, so the window's WRAP_CONTENT sizes decide how large the popup
        // is.
        View contentView = LayoutInflater.from(headView.getContext()).inflate(R.layout.chatroom_view_head_click_popup, null);
        // Listeners are attached before the window exists; they reach it through the popupWindow
        // field when clicked.
        setupPopupButtons(contentView, message);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set because a PopupWindow on older Android versions ignores
        // outside touches without one, and so would not close on them.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] loc = new int[2];
        headView.getLocationInWindow(loc);
        // Places the popup's top-left 16 pixels past the avatar's right edge, level with its top:
        // an avatar at x=40, y=300 and 100 wide gives (156, 300).
        popupWindow.showAtLocation(headView, Gravity.NO_GRAVITY, loc[0] + headView.getWidth() + 16, loc[1]);
    }

    private void setupPopupButtons(View contentView, final ISDPMessage message) {
        TextView kick = (TextView) contentView.findViewById(R.id.head_click_out);
        TextView blackList = (TextView) contentView.findViewById(R.id.head_click_black);
        blackList.setOnClickListener(new KickAndBlacklistClickListener(contentView.getContext(), message));
        kick.setOnClickListener(new KickMemberClickListener(contentView.getContext(), message));
    }

    /**
     * Shows a connection toast and returns true when offline, so callers simply return without
     * sending a request.
     */
    private boolean isNetworkUnavailable(Context context) {
        if (!NetworkUtils.isNetworkAvaiable(context)) {
            Toast.makeText(context, R.string.im_chat_connect_failuer_toast, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Handles the kick button; the blacklist subclass reuses its dialog, error handling and
     * kickMembers, and swaps the text and the request.
     */
    private class KickMemberClickListener implements View.OnClickListener {

        Context context;
        private ISDPMessage message;
        /**
         * Holds only the tapped sender's id, the single target for both the kick and the blacklist
         * requests.
         */
        List<String> selectedSenders = new ArrayList<>();

        KickMemberClickListener(Context context, ISDPMessage message) {
            this.context = context;
            this.message = message;
            selectedSenders.add(this.message.getSender());
        }

        @Override
        public void onClick(View v) {
            // Closes the current popup before the confirmation dialog opens.
            if (popupWindow != null)
                popupWindow.dismiss();
            showConfirmDialog();
        }

        private void showConfirmDialog() {
            new MaterialDialog.Builder(context)
                    .content(getDialogContent())
                    .negativeText("\u53d6\u6d88")
                    .positiveText("\u786e\u5b9a")
                    .negativeColor(context.getResources().getColor(R.color.chatroom_room_out_dialog_button_color))
                    .positiveColor(context.getResources().getColor(R.color.chatroom_room_out_dialog_button_color))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            doKick();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            onCancel();
                        }
                    })
                    .build()
                    .show();
        }

        protected String getDialogContent() {
            // targetSender is read when the dialog is built, so it carries whatever name the
            // latest tap loaded.
            return context.getString(R.string.chatroom_chat_kick_dialog_content, targetSender);
        }

        protected void doKick() {
            if (isNetworkUnavailable(this.context)) {
                return;
            }
            kickMembers()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<Boolean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A permission error gets its own toast; every other error gets the
                            // generic failure toast plus its stack trace.
                            if (ChatRoomErrorUtils.isNoPermissionError(throwable)) {
                                Toast.makeText(context, R.string.chatroom_edit_chat_room_no_permission,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, R.string.chatroom_chat_head_click_kick_fail,
                                        Toast.LENGTH_SHORT).show();
                                throwable.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(List<Boolean> booleen) {
                            // Only the first Boolean is checked, matching the single id in
                            // selectedSenders.
                            showKickResult(booleen);
                        }
                    });
        }

        Observable<List<Boolean>> kickMembers() {
            // Used by both listeners: kicks everyone in selectedSenders from roomId through the
            // anonymous room manager.
            return ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getChatRoomUserOperator().kick(roomId, selectedSenders);
        }

        protected void onCancel() {

        }

        public void showKickResult(List<Boolean> booleen) {
            // Success needs a non-empty list whose first entry is true, so [true] shows the kicked
            // toast while [false], an empty list or null shows the failure toast.
            if (booleen != null && booleen.size() > 0 && booleen.get(0)) {
                Toast.makeText(context, context.getResources().getString(R.string.chatroom_room_kicked, targetSender),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.chatroom_chat_head_click_kick_fail,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as its parent, but the confirmation text names the blacklist and confirming sends
     * both a kick and a blacklist request.
     */
    private class KickAndBlacklistClickListener extends KickMemberClickListener {

        KickAndBlacklistClickListener(Context context, ISDPMessage message) {
            super(context, message);
        }

        @Override
        protected String getDialogContent() {
            return context.getResources().getString(R.string.chatroom_chat_kick_and_black_dialog_content, targetSender);
        }

        @Override
        protected void doKick() {
            if (isNetworkUnavailable(this.context)) {
                return;
            }
            IChatRoomManager chatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
            // combineLatest subscribes to both requests and emits only after each has emitted at
            // least once, pairing their latest results; an error from either goes straight to
            // onError.
            Observable.combineLatest(kickMembers(), chatRoomManager.getChatRoomUserOperator().addBlacklist(roomId, selectedSenders), new Func2<List<Boolean>, List<Boolean>, Boolean>() {
                @Override
                public Boolean call(List<Boolean> booleens, List<Boolean> booleens2) {
                    // True only when both lists are non-empty and both first entries are true:
                    // kick [true] with blacklist [false] yields false and the failure toast.
                    return booleens != null && !booleens.isEmpty()
                            && booleens2 != null && !booleens2.isEmpty()
                            && booleens.get(0) && booleens2.get(0);
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            if (ChatRoomErrorUtils.isNoPermissionError(throwable)) {
                                Toast.makeText(context, R.string.chatroom_edit_chat_room_no_permission,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, R.string.chatroom_chat_head_click_kick_fail,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNext(Boolean boole) {
                            showResult(boole);
                        }

                        public void showResult(Boolean b) {
                            // The success text names the blacklist because true here means both
                            // the kick and the blacklist succeeded.
                            if (b) {
                                Toast.makeText(context, context.getResources().getString(R.string.chatroom_room_added_black_list, targetSender),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, R.string.chatroom_chat_head_click_kick_fail,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

        @Override
        protected void onCancel() {
            super.onCancel();
        }
    }
}
