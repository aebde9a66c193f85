/*
 * List item for one organisation the user is bound to, extending AccountBound with area codes, a
 * type name and an apply status. The constructor stores the values and calls init, which derives
 * the display location and the visibility of the apply-status view once. Selection is shown by
 * setting an observable background colour read from app resources, so the bound row recolours
 * without rebinding.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * Desc: 类组织层级接口返回化数据实体类
 */
public class OrgBound extends AccountBound implements IDataBindingAdapterItem {

    /**
     * Returned by getItemLayoutId; the name is referenced under this spelling.
     */
    public final static int LAYUOT_ID = R.layout.nduc_item_org_bound;

    private String areaCodeLevelOne;
    private String areaCodeLevelTwo;
    private String typeName;
    private int applyStatus;
    private int applyStatusVisibility;
    private String location;

    /**
     * Observable so a layout bound to it picks up colour changes made by setIsSelected.
     */
    private ObservableInt itemBgColor = new ObservableInt();

    /**
     * 构造方法
     */
    public OrgBound(
            long mOrgId,
             long mUserId,
             String orgUserCode,
             String orgName,
            String areaCodeLevelOne,
            String areaCodeLevelTwo,
            String typeName,
            int applyStatus
    ) {
        // Arguments go to AccountBound in its own order: organisation id first, then user id.
        super(mOrgId, mUserId, orgUserCode, orgName);
        this.areaCodeLevelOne = areaCodeLevelOne;
        this.areaCodeLevelTwo = areaCodeLevelTwo;
        this.typeName = typeName;
        this.applyStatus = applyStatus;
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Runs once from the constructor; later changes to the area codes or apply status would not
     * update location or applyStatusVisibility.
     */
    private void init() {
        // Every item starts unselected; this needs AppContextUtils to return a context before any
        // item is built.
        itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.common_window_background));

        // Location joins the two area codes with three spaces: "A" and "B" give "A   B", only "A"
        // gives "A   " with trailing spaces, only "B" gives "B", and neither leaves location null.
        if (!TextUtils.isEmpty(areaCodeLevelOne)) {
            location = areaCodeLevelOne + "   ";
        }

        if (!TextUtils.isEmpty(areaCodeLevelTwo)) {
            location = location == null ? areaCodeLevelTwo : location + areaCodeLevelTwo;
        }

        // applyStatus 为 1 时显示申请状态
        if (applyStatus == 1) {
            applyStatusVisibility = View.VISIBLE;
        } else {
            applyStatusVisibility = View.GONE;
        }
    }

    @Override
    public int getItemLayoutId() {
        return LAYUOT_ID;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        if (isSelected) {
            itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.skin_nd_uc_bg_item_selected));
        } else {
            itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.common_window_background));
        }
    }

    public String getAreaCodeLevelOne() {
        return areaCodeLevelOne;
    }

    public String getAreaCodeLevelTwo() {
        return areaCodeLevelTwo;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getApplyStatusVisibility() {
        return applyStatusVisibility;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public ObservableInt getItemBgColor() {
        return itemBgColor;
    }

    public String getLocation() {
        return location;
    }

    @Override
    public String getOrgName() {
        return super.getOrgName();
    }
}
