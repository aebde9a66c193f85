package com.nd.module_im.group.setting.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.app.preschool.training.R;

import java.util.List;
import java.util.Map;

/**
 * One block of a group settings screen: its rows, shown together in one box.
 */
public class GroupSelectAction {
    private final List<IGroupSettingItem> mItems;

    public GroupSelectAction(List<IGroupSettingItem> items) {
        mItems = items;
    }

    public List<IGroupSettingItem> getItems() {
        return mItems;
    }

    /** The block's box with its rows; null when the block has none. */
    public View getView(ViewGroup parent, long groupId, Map<String, Object> detail) {
        if (mItems == null || mItems.isEmpty()) {
            return null;
        }
        LinearLayout block = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_chat_group_setting_block, parent, false);
        for (IGroupSettingItem item : mItems) {
            block.addView(item.getView(block, groupId, detail));
        }
        return block;
    }

    public void destroy() {
        if (mItems == null) {
            return;
        }
        for (IGroupSettingItem item : mItems) {
            item.destroy();
        }
    }
}
