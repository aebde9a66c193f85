/*
 * Row base with only a label view; subclasses set the label's text in initData and act in onClick.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * A row with a label that opens something when tapped.
 */
public abstract class GroupSettingSimpleItem extends GroupSettingBaseItem {
    protected TextView mTvLabel;

    public GroupSettingSimpleItem(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_simple;
    }

    @Override
    protected void initView() {
        // mItemView is already inflated here, because getView calls initView only after inflating.
        mTvLabel = (TextView) mItemView.findViewById(R.id.tvLabel);
    }
}
