/*
 * Connects the footer items of a microblog list entry to one FooterActionListener, so its owner
 * receives forward, comment, favorite, share and praise-count events. setActionListener stores the
 * listener and then binds each item in the inherited items collection by its concrete type; no
 * handlers are attached here until it is called with a non-null listener.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.weiboui.widget.weibo.ViewConfig;

/**
 * <p>Description : 微博列表Item底部容器界面类. </p>
 */
public class FooterItemContainerView extends FooterBar {
    /**
     * Read at click time rather than captured, so replacing it redirects the handlers that are
     * already attached.
     */
    protected FooterActionListener actionListener;

    public interface FooterActionListener {
        void handleTransmitClickEvent();

        void onCommentClicked();

        void onPraiseCountChanged(int oldValue, int newValue);

        void onTreadChanged(boolean isTread);

        void onDetailClicked();

        void handleCollectClickEvent();

        void handleShareClickEvent();
    }

    public FooterItemContainerView(Context context, LinearLayout footerContainerLl, FooterCallback bridge, ViewConfig viewConfig) {
        super(context, footerContainerLl, bridge, viewConfig);
    }

    /**
     * Binding happens only during this call, so items added to items afterwards stay unbound until
     * this is called again.
     */
    public void setActionListener(FooterActionListener actionListener) {
        this.actionListener = actionListener;
        initLayout();
    }

    private void initLayout() {
        // A null listener binds nothing. Handlers attached earlier stay in place but do nothing,
        // because each one finds the field null when clicked.
        if (null == actionListener) {
            return;
        }

        // Items that match none of these types get no handler here. The praise item is bound
        // through its PraiseCallback instead of a click listener, so it reports count changes
        // rather than raw taps.
        for (FooterItem proxy : items) {
            if (proxy instanceof FooterItemForwardView) {
                proxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != actionListener) actionListener.handleTransmitClickEvent();
                    }
                });
            } else if (proxy instanceof FooterItemCommentView) {
                proxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != actionListener) actionListener.onCommentClicked();
                    }
                });
            } else if (proxy instanceof FooterItemFavoriteView) {
                proxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != actionListener) actionListener.handleCollectClickEvent();
                    }
                });
            } else if (proxy instanceof FooterItemPraiseView) {
                FooterItemPraiseView praiseView = (FooterItemPraiseView) proxy;
                praiseView.setPraiseCallback(new FooterItemPraiseView.PraiseCallback() {
                    @Override
                    public void onPraiseChanged(int oldValue, int irtNum) {
                        if (null != actionListener) actionListener.onPraiseCountChanged(oldValue, irtNum);
                    }
                });
            } else if (proxy instanceof FooterItemShareView) {
                proxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != actionListener) actionListener.handleShareClickEvent();
                    }
                });
            }
        }
    }
}
