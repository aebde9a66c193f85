/*
 * Describes one third-party login option as a string resource id, a drawable resource id and a
 * platform key, and names the row layout that DataBindingAdapter inflates for it.
 */
package com.nd.sdp.uc.nduc.bean;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;

/**
 * One third-party platform offered on the login screens: its name and logo, and its platform key.
 */
public class ThirdLoginInfo implements IDataBindingAdapterItem {
    private static final long serialVersionUID = 1L;

    private final int textId;
    private final int logoId;
    private final String platform;

    public ThirdLoginInfo(int textId, int logoId, String platform) {
        this.textId = textId;
        this.logoId = logoId;
        this.platform = platform;
    }

    public int getTextId() {
        return textId;
    }

    public int getLogoId() {
        return logoId;
    }

    public String getPlatform() {
        return platform;
    }

    @Override
    public int getItemLayoutId() {
        // Every instance returns the same layout, so all options share one view type in
        // DataBindingAdapter.
        return R.layout.nduc_item_third_login;
    }
}
