/*
 * Contract FooterBar relies on for each footer slot: accept a microblog, a callback and a view
 * config, expose the slot's view, and let its click listener be replaced.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.view.View;
import android.view.View.OnClickListener;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.weibo.ViewConfig;

public interface FooterItem {
    void setMicroblog(MicroblogInfoExt microblog);

    void setCallback(FooterBar.FooterCallback callback);

    View getFooterItemView();

    void setViewConfig(ViewConfig viewConfig);

    void setOnClickListener(OnClickListener onClickListener);
}
