/*
 * Abstract base for selectable account entries in a data-binding list. It stores an organisation
 * id, user id, organisation login code and organisation name given at construction and exposes
 * them through getters. Subclasses supply the item layout through IDataBindingAdapterItem and
 * decide how selection is shown by implementing setIsSelected.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;

/**
 * Desc: 选择组织实体基类
 */
public abstract class AccountBound implements IDataBindingAdapterItem {

    private long mOrgId;
    private long mUserId;

    private final String mOrgUserCode;
    private final String mOrgName;



    public AccountBound(
            long orgId,
            long userId,
            String orgUserCode,
            String orgName
    ) {
        mOrgId = orgId;
        mUserId = userId;
        mOrgUserCode = orgUserCode;
        mOrgName = orgName;
        // Boolean.FALSE unboxes to false, so this block never runs; its only effect is a reference
        // to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取开放组织ID
     */
    public long getOrgId() {
        return mOrgId;
    }

    /**
     * 获取开放用户ID
     */
    public long getUserId() {
        return mUserId;
    }

    /**
     * 获取用户的组织登录码
     */
    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    /**
     * 获取组织的名称
     */
    public String getOrgName() {
        return mOrgName;
    }

    /**
     * 设置是否选中
     */
    public abstract void setIsSelected(boolean isSelected);
}
