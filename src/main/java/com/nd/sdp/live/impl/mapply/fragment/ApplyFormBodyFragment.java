/*
 * Sets up the shared apply form body for a new application, with editing and adding images turned
 * on and audit off. The two pickers it opens, an org tree page for watch permission and a user
 * query for the remind list, report back through an ICallBackListener. The request code in that
 * listener tells the host's result handling which picker answered.
 */
package com.nd.sdp.live.impl.mapply.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 新的直播申请：可编辑、可加图片，尚无审核
 */
public class ApplyFormBodyFragment extends BaseApplyFromBodyFragment {
    private static final String ORG_PICKER = "cmp://com.nd.social.im/org_tree";

    public static ApplyFormBodyFragment newInstance(OrgConfigResp orgConfig) {
        ApplyFormBodyFragment fragment = new ApplyFormBodyFragment();
        Bundle args = new Bundle();
        // A null config is left out of the Bundle, so the base class finds no entry under
        // BUNDLE_ORG_CONFIG_KEY.
        if (orgConfig != null) {
            args.putSerializable(BUNDLE_ORG_CONFIG_KEY, orgConfig);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isApplyEditable() {
        return true;
    }

    @Override
    public boolean isImageAddable() {
        return true;
    }

    @Override
    public boolean isAuditOpen() {
        return false;
    }

    /**
     * 观看权限：选部门
     */
    @Override
    protected void selectWatchPermission() {
        AppFactory.instance().goPageForResult(new PageUri(ORG_PICKER), callBack(CODE_CHOOSE_ORG));
    }

    /**
     * 开播提醒的人
     */
    @Override
    protected void selectRemindList() {
        // The request code CODE_CHOOSE_PERSON separates this result from the org picker's
        // CODE_CHOOSE_ORG.
        SmartLiveSDPManager.instance.queryUser(getString(R.string.ndl_apply_form_remind_list), 0, 100, callBack(CODE_CHOOSE_PERSON));
    }

    /**
     * getActivity is read each time the callback asks, so it gives the activity the fragment is
     * attached to at that moment, and null once it is detached.
     */
    private ICallBackListener callBack(final int requestCode) {
        return new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return getActivity();
            }

            @Override
            public int getRequestCode() {
                return requestCode;
            }
        };
    }
}
