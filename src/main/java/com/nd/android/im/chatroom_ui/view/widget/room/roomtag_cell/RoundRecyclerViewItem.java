/*
 * Shows one room subject as a selectable tag; tapping it makes it the only selected subject in its
 * list, then opens room creation for it.
 */
package com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomSubjectWrapper;
import com.nd.android.im.chatroom_ui.view.activity.room.CreateRoomDetailActivity;
import com.nd.app.preschool.training.R;

import java.util.List;

import rx.functions.Action0;

public class RoundRecyclerViewItem extends LinearLayout implements RoomTagItemView{

    private TextView roomTypeText;
    public RoundRecyclerViewItem(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        // The layout is attached to this view itself, so roomTypeText is found inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.chatroom_item_room_type,this,true);
        roomTypeText = (TextView) findViewById(R.id.item_room_type_text);
    }

    @Override
    public void bind(final List<ChatRoomSubjectWrapper> subjects, final ChatRoomSubjectWrapper subject, final Action0 callback) {
        // A null subject leaves the text, selection state and listener from the previous bind in
        // place.
        if (subject != null) {
            roomTypeText.setSelected(subject.isSelected());
            roomTypeText.setText(subject.getRoomSubject().getName());
            roomTypeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every subject in the list given at bind time, keeping the selection
                    // single across all cells.
                    for (ChatRoomSubjectWrapper one : subjects){
                        one.setSelected(false);
                    }
                    subject.setSelected(true);
                    // The callback runs after the flags change and before the activity starts.
                    callback.call();
                    CreateRoomDetailActivity.start(getContext(),subject.getRoomSubject().getId());
                }
            });
        }
    }


}
