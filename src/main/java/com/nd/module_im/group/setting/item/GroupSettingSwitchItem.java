package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * A row with a label and an on/off switch; a tap on the row turns the switch.
 */
public abstract class GroupSettingSwitchItem extends GroupSettingBaseItem {
    protected TextView mTvLabel;
    protected CompoundButton mSwitch;

    public GroupSettingSwitchItem(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_switch;
    }

    @Override
    protected void initView() {
        mTvLabel = (TextView) mItemView.findViewById(R.id.tvLabel);
        mSwitch = (CompoundButton) mItemView.findViewById(R.id.swState);
        mSwitch.setClickable(false);
    }

    @Override
    public void onClick(View view) {
        boolean on = !mSwitch.isChecked();
        if (onSwitch(on)) {
            mSwitch.setChecked(on);
        }
    }

    /** Applies the new state; false keeps the switch as it was. */
    protected abstract boolean onSwitch(boolean on);
}
