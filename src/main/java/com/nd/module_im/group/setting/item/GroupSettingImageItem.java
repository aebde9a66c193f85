/*
 * Row base that inflates the label-and-image layout and looks up both views for subclasses to fill
 * in initData.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * A row with a label and an image.
 */
public abstract class GroupSettingImageItem extends GroupSettingBaseItem {
    protected TextView mTvLabel;
    protected ImageView mIvImage;

    public GroupSettingImageItem(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_image;
    }

    @Override
    protected void initView() {
        // Both lookups read from mItemView, which getView inflates before it calls initView.
        mTvLabel = (TextView) mItemView.findViewById(R.id.tvLabel);
        mIvImage = (ImageView) mItemView.findViewById(R.id.ivImage);
    }
}
