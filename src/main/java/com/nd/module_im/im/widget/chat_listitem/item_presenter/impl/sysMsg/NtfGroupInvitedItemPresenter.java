package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

/**
 * The row of a group invitation: tapping it opens the group's page, where the invitation is
 * answered.
 */
public class NtfGroupInvitedItemPresenter extends BaseSysMsgItemPresenter {
    public static final String GROUP_DETAIL_PAGE = "cmp://com.nd.social.im/group_detail";

    public NtfGroupInvitedItemPresenter(Context context, SystemMessageImpl message, View view) {
        super(context, message, view);
    }

    /** The invited group's id; empty when the invitation names none. */
    public String getGroupId() {
        JSONObject content = mSystemMessage.getContentObject();
        String gid = content.optString("gid");
        JSONObject info = content.optJSONObject("info");
        return TextUtils.isEmpty(gid) && info != null ? info.optString("gid") : gid;
    }

    @Override
    public void onClick() {
        String gid = getGroupId();
        if (!TextUtils.isEmpty(gid)) {
            AppFactory.instance().goPage(mContext, GROUP_DETAIL_PAGE + "?gid=" + gid);
        }
    }
}
