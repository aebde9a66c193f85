/*
 * Tab fragment contract: subclasses supply the tab title from a Context and react when their tab
 * becomes selected.
 */
package com.nd.ele.android.note.base;

import android.content.Context;

/**
 * “我的/所有笔记”页中的一个标签页：标签标题，以及被选中时的通知。
 */
public abstract class AbsNoteTabFragment extends BaseFragment {

    public abstract String getTitle(Context context);

    public abstract void onTabSelected();
}
