/*
 * Builds a horizontal row of microblog footer actions inside a supplied LinearLayout and passes
 * microblog data to them. The constructor sizes and orients the container, then creates one item
 * per key that BottomMenuManager returns, in that order. A key is skipped when its
 * BottomMenuManager flag or ViewConfig switch is off. Callers then push a microblog through
 * setMicroblog or the narrower setters, which hand it to the created items. The praise and up-step
 * items are kept aside with their 1-based positions, and the shared callback is given to the
 * forward, praise and up-step items.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.BottomMenuManager;
import com.nd.android.weiboui.utils.weibo.MicroblogUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FooterBar {
    /**
     * Host hooks shared with the forward, praise and up-step items; within this class only
     * isFooterLocked is called, from the container click handler.
     */
    public interface FooterCallback {
        void onItemCountChanged(int index, int value);

        boolean isPraiseEnabled();

        boolean isFooterLocked();

        boolean isNeedLocalForwardBroadcast();

        void onPraiseCountChanged(int oldValue, int newValue);

        void onPraiseChanged(int oldValue, int newValue);
    }

    protected MicroblogInfoExt microblogInfo;
    /**
     * Counts created items only, not separators or skipped keys; addItems resets it to zero before
     * counting.
     */
    public int itemCount = 0;
    /**
     * 1-based position of the praise item among created items; stays 0 when no praise item was
     * built. upStepIndex follows the same rule.
     */
    private int praiseIndex = 0;
    private int upStepIndex = 0;
    private FooterItemPraiseView praiseView = null;
    private FooterItemUpStepView upStepView = null;
    protected Context context;
    protected LinearLayout container;
    protected FooterBar.FooterCallback callback;
    protected ViewConfig viewConfig;
    /**
     * Created items in display order, matching the container's children once separators are
     * ignored.
     */
    protected List<FooterItem> items = new ArrayList();

    public int getPraiseIndex() {
        return this.praiseIndex;
    }

    public FooterBar(Context context, LinearLayout footerContainerLl, FooterBar.FooterCallback bridge, ViewConfig viewConfig) {
        this.context = context;
        this.container = footerContainerLl;
        this.callback = bridge;
        this.viewConfig = viewConfig;
        // Runs last because it reads context, container, callback and viewConfig, which must
        // already be assigned.
        this.initLayout();
        // Never runs; only keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initLayout() {
        this.container.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            public void onClick(View v) {
                // Detach the item listeners when there is no usable microblog or the footer is locked
                if (FooterBar.this.microblogInfo == null || MicroblogUtils.isMicroblogDisabled(FooterBar.this.microblogInfo) || FooterBar.this.callback != null && FooterBar.this.callback.isFooterLocked()) {
                    Iterator iterator = FooterBar.this.items.iterator();

                    while(iterator.hasNext()) {
                        FooterItem item = (FooterItem)iterator.next();
                        item.setOnClickListener((OnClickListener)null);
                    }
                }

            }
        });
        // Edits the container's existing params in place, so the container must already carry
        // layout params or this throws.
        ViewGroup.LayoutParams lp = this.container.getLayoutParams();
        lp.height = this.context.getResources().getDimensionPixelSize(R.dimen.weibo_view_microblog_footer_height);
        // 0 is LinearLayout.HORIZONTAL and 16 is Gravity.CENTER_VERTICAL.
        this.container.setOrientation(0);
        this.container.setGravity(16);
        this.addItems();
    }

    public final void setMicroblog(MicroblogInfoExt microblog) {
        this.microblogInfo = microblog;
        Iterator iterator = this.items.iterator();

        // The outer loop runs once; the return ends it after every item has been updated.
        while(true) {
            while(iterator.hasNext()) {
                FooterItem item = (FooterItem)iterator.next();
                item.setMicroblog(microblog);
                if (item instanceof FooterItemForwardView) {
                    // 0 is View.VISIBLE and 8 is View.GONE; each call brings the forward item in
                    // line with the current forward flag, either hiding or showing it.
                    if (item.getFooterItemView().getVisibility() == 0) {
                        if (!BottomMenuManager.isNeedForwardFunction()) {
                            item.getFooterItemView().setVisibility(8);
                        }
                    } else if (BottomMenuManager.isNeedForwardFunction()) {
                        item.getFooterItemView().setVisibility(0);
                    }
                }
            }

            return;
        }
    }

    /**
     * Leaves the praise item untouched and does not update microblogInfo, so the click check still
     * uses the microblog from the last setMicroblog call.
     */
    public final void setMicroblogExceptPraise(MicroblogInfoExt microblog) {
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            FooterItem item = (FooterItem)iterator.next();
            if(item instanceof FooterItemPraiseView){
                continue;
            }
            item.setMicroblog(microblog);
        }
    }

    /**
     * Only the first forward item found receives the microblog.
     */
    public final void setForwardMicroblog(MicroblogInfoExt microblog) {
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            FooterItem item = (FooterItem)iterator.next();
            if (item instanceof FooterItemForwardView) {
                item.setMicroblog(microblog);
                break;
            }
        }

    }

    private void addItems() {
        FooterItem footerItemProxy = null;
        List bottomItems = BottomMenuManager.getWeiboBottomMenuItems();
        this.itemCount = 0;
        // Zero width, height -1 (MATCH_PARENT) and weight 1 share the row width equally; this one
        // params object is reused for every item.
        LayoutParams lp = new LayoutParams(0, -1);
        lp.weight = 1.0F;
        int size = bottomItems.size();

        for(int i = 0; i <size; ++i) {
            String footerItem = (String)bottomItems.get(i);
            if("forward".equals(footerItem) && this.viewConfig.isNeedForward) {
                footerItemProxy = new FooterItemForwardView(this.context);
                ((FooterItemForwardView)footerItemProxy).setCallback(this.callback);
            } else if("favorite".equals(footerItem) && BottomMenuManager.isNeedFavoriteFunction()) {
                footerItemProxy = new FooterItemFavoriteView(this.context);
            } else if("comment".equals(footerItem)) {
                footerItemProxy = new FooterItemCommentView(this.context);
            } else if("praise".equals(footerItem)) {
                footerItemProxy = new FooterItemPraiseView(this.context);
                ((FooterItemPraiseView)footerItemProxy).setCallback(this.callback);
                this.praiseView = (FooterItemPraiseView)footerItemProxy;
                // itemCount is incremented only later, so the position is itemCount + 1: for keys
                // comment then praise, comment leaves itemCount at 1 and praise gets index 2.
                this.praiseIndex = this.itemCount + 1;
            } else if("reward".equals(footerItem)) {
                footerItemProxy = new FooterItemRewardView(this.context);
            } else if("share".equals(footerItem) && BottomMenuManager.isNeedShareFunction() && this.viewConfig.isNeedShare) {
                footerItemProxy = new FooterItemShareView(this.context);
            } else if("top_tread".equalsIgnoreCase(footerItem)) {
                footerItemProxy = new FooterItemUpStepView(this.context);
                ((FooterItemUpStepView)footerItemProxy).setCallback(this.callback);
                this.upStepView = (FooterItemUpStepView)footerItemProxy;
                this.upStepIndex = this.itemCount + 1;
            }

            if(footerItemProxy != null) {
                footerItemProxy.setViewConfig(this.viewConfig);
                this.items.add(footerItemProxy);
                this.container.addView(footerItemProxy.getFooterItemView(), lp);
                // Uses the position in the key list, so a separator follows any created item not
                // built from the last key, even if the keys after it create nothing.
                if(i < size - 1) {
                    this.addBreakLine(this.container);
                }

                ++this.itemCount;
            }

            // Cleared each pass so an unmatched or disabled key adds nothing instead of re-adding
            // the previous item.
            footerItemProxy = null;
        }

    }

    private void addBreakLine(LinearLayout containerLl) {
        View breakLine = new View(this.context);
        breakLine.setBackgroundResource(R.drawable.weibo_item_bottom_seperator);
        // One pixel wide with a fixed height taken from a dimension resource, so it does not
        // stretch with the row.
        LayoutParams lp = new LayoutParams(1, this.context.getResources().getDimensionPixelSize(R.dimen.weibo_footer_break_line_height));
        containerLl.addView(breakLine, lp);
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public FooterItemPraiseView getPraiseView() {
        return this.praiseView;
    }

    public FooterItemUpStepView getUpStepView() {
        return this.upStepView;
    }

    /**
     * Returns 0 when no up-step item exists, otherwise a 1-based position traced like praiseIndex.
     */
    public int getUpStepIndex() {
        return this.upStepIndex;
    }
}
