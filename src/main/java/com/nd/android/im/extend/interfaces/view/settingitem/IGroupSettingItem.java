package com.nd.android.im.extend.interfaces.view.settingitem;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * One row of a group settings screen: it is given the group and its detail, makes its view, may be
 * made read-only, and is destroyed with the screen.
 */
public interface IGroupSettingItem {
    /** The row's view under parent, filled from the group's detail. */
    View getView(ViewGroup parent, long groupId, Map<String, Object> detail);

    /** Whether a tap may change the setting (a read-only row still shows it). */
    void setOperable(boolean operable);

    boolean isOperable();

    void destroy();
}
