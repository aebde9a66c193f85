/*
 * List item for one user account bound to an organisation, extending AccountBound with nickname,
 * organisation code, type name, a secondary account and real name. It starts with the default
 * background and swaps to the selected colour through setIsSelected, using an observable so the
 * bound row updates itself. getDisplayName and getDisplayAccount choose what the row shows by
 * walking fallback chains over the stored strings.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * Desc: 类组织层级接口返回化数据实体类
 */
public class UserBound extends AccountBound implements IDataBindingAdapterItem {

    public final static int LAYOUT_ID = R.layout.nduc_item_user_bound;

    private String mNickName;
    private String mOrgCode;
    private String mTypeName;

    private ObservableInt itemBgColor = new ObservableInt();

    private final String mAccount101;
    private final String mRealName;

    /**
     * 构造方法
     */
    public UserBound(
            long mUserId,
            long mOrgId,
            String orgUserCode,
            String orgName,
            String orgCode,
            String nickName,
            String typeName,
            String account_101,
            String realName
    ) {
        // This constructor takes the user id before the organisation id, while AccountBound takes
        // the organisation id first, so the two are swapped here.
        super(mOrgId, mUserId, orgUserCode, orgName);
        mOrgCode = orgCode;
        mNickName = nickName;
        mTypeName = typeName;
        this.mAccount101 = account_101;
        this.mRealName = realName;

        // Items start unselected, with the same default colour setIsSelected(false) restores.
        itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.common_window_background));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        if (isSelected) {
            itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.skin_nd_uc_bg_item_selected));
        } else {
            itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.common_window_background));
        }
    }

    public String getNickName() {
        return mNickName;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public String getTypeName() {
        return mTypeName;
    }

    @Override
    public int getItemLayoutId() {
        return LAYOUT_ID;
    }


    public ObservableInt getItemBgColor() {
        return itemBgColor;
    }

    /**
     * Drawable resource used as the user avatar placeholder.
     */
    public int getDefaultResId() {
        return R.drawable.skin_nduc_user_icon;
    }

    @Override
    public String getOrgUserCode() {
        return super.getOrgUserCode();
    }

    /**
     * 展示的名字
     */
    public String getDisplayName() {
        // First non-empty of nickname, real name, secondary account, then organisation login code;
        // for example an empty nickname and a null real name with account "u1" yields "u1", and
        // all empty yields "".
        return !TextUtils.isEmpty(mNickName) ? mNickName :
                !TextUtils.isEmpty(mRealName) ? mRealName :
                        !TextUtils.isEmpty(mAccount101) ? mAccount101 :
                                !TextUtils.isEmpty(getOrgUserCode()) ? getOrgUserCode() : "";
    }

    /**
     * 展示的账号
     */
    public String getDisplayAccount() {
        // Secondary account if non-empty, else organisation login code, else "".
        return !TextUtils.isEmpty(mAccount101) ? mAccount101 :
                !TextUtils.isEmpty(getOrgUserCode()) ? getOrgUserCode() : "";
    }
}
