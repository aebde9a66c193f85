/*
 * Checks the chip that shows one room subject. bind takes the full subject list, the subject to
 * show and a callback. A tap on the chip's text should make that subject the only selected one,
 * run the callback once and start CreateRoomDetailActivity carrying the subject's id.
 */
package com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomSubjectWrapper;
import com.nd.android.im.chatroom_ui.chatRoomEntry.RoomSubject;
import com.nd.android.im.chatroom_ui.view.activity.room.CreateRoomDetailActivity;
import com.nd.app.preschool.training.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoundRecyclerViewItemTest {

    @Test
    public void tappingAChipSelectsOnlyItsSubjectAndOpensRoomCreationForIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatRoomSubjectWrapper study = new ChatRoomSubjectWrapper(new RoomSubject("s1", "Study"));
        ChatRoomSubjectWrapper music = new ChatRoomSubjectWrapper(new RoomSubject("s2", "Music"));
        // Study starts selected so the test can show that tapping Music clears it.
        study.setSelected(true);
        List<ChatRoomSubjectWrapper> subjects = Arrays.asList(study, music);
        // Counts callback runs; it is final so the anonymous Action0 can reach it.
        final AtomicInteger refreshed = new AtomicInteger();
        RoundRecyclerViewItem chip = new RoundRecyclerViewItem(activity);
        chip.bind(subjects, music, new Action0() {
            @Override
            public void call() {
                refreshed.incrementAndGet();
            }
        });
        TextView text = (TextView) chip.findViewById(R.id.item_room_type_text);
        assertEquals("Music", text.getText().toString());
        // The text is unselected before the tap because Music's wrapper starts unselected.
        assertFalse(text.isSelected());

        // performClick runs the handler at once, so the checks below need no waiting.
        text.performClick();

        assertFalse(study.isSelected());
        assertTrue(music.isSelected());
        assertEquals(1, refreshed.get());
        // The activity shadow records the intent the chip started instead of launching it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateRoomDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("s2", started.getStringExtra(CreateRoomDetailActivity.KEY_SUBJECT_ID));
    }
}
