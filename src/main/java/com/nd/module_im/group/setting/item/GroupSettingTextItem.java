package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * A row with a label and a value text.
 */
public abstract class GroupSettingTextItem extends GroupSettingBaseItem {
    protected TextView mTvLabel;
    protected TextView mTvText;

    public GroupSettingTextItem(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_text;
    }

    @Override
    protected void initView() {
        mTvLabel = (TextView) mItemView.findViewById(R.id.tvLabel);
        mTvText = (TextView) mItemView.findViewById(R.id.tvText);
    }

    /** The detail's value under key as text; empty when it is missing. */
    protected String getDetailText(String key) {
        Object value = mDetail == null ? null : mDetail.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
