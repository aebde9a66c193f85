/*
 * Group header row for the organisation chooser list, holding a title value and an arrow icon
 * whose drawable follows a folded state. setFold switches the arrow between right-pointing
 * (folded) and down-pointing (expanded), then notifies the BR.bean property so a bound layout
 * re-reads the item.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import android.databinding.BaseObservable;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;

/**
 * Desc: 选择组织列表中的分组标题项
 */
public class ItemTitle extends BaseObservable implements IDataBindingAdapterItem {

    public final static int LAYOUT_ID = R.layout.nduc_item_choose_org_title;

    /**
     * Held as an int, not text, and never changed after construction.
     */
    private int title;
    private int arrowIcon;

    public ItemTitle(int title) {
        this.title = title;
        // A new header starts expanded, shown by the down arrow.
        arrowIcon = R.drawable.general_arrow_down_icon;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTitle() {
        return title;
    }

    public void setFold(boolean fold) {
        if (fold) {
            arrowIcon = R.drawable.general_arrow_right_icon;
        } else {
            arrowIcon = R.drawable.general_arrow_down_icon;
        }
        // Only BR.bean is notified, so a binding that reads getArrowIcon refreshes only if it
        // depends on the bean property.
        notifyPropertyChanged(BR.bean);
    }

    public int getArrowIcon() {
        return arrowIcon;
    }

    @Override
    public int getItemLayoutId() {
        return LAYOUT_ID;
    }

}
