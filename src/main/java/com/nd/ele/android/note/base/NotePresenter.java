/*
 * Actions a note list item can trigger: toggling praise, with the TextView that shows it, and
 * excerpting a note.
 */
package com.nd.ele.android.note.base;

import android.widget.TextView;

import com.nd.ele.android.note.model.NoteItemViewModel;

/**
 * 笔记列表项上的操作：点赞或取消点赞，摘录。
 */
public interface NotePresenter {

    void doOrCancelPraise(NoteItemViewModel data, TextView textView);

    void doNoteExcerpt(NoteItemViewModel note);
}
