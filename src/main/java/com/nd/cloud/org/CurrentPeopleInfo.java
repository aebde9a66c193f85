/*
 * Process-wide holder of the current person's UC id, organization id and manageable department
 * ids, all set by callers; the company id instead is read from CloudPersonInfoBz on each call.
 */
package com.nd.cloud.org;

import android.content.Context;
import android.text.TextUtils;

import com.erp.service.common.CloudPersonInfoBz;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前人员：UC id、组织 id、所在公司与可管理的部门
 */
public class CurrentPeopleInfo {

    private static CurrentPeopleInfo sInstance;

    private long mUcId;
    private long mOrganizationId;
    /**
     * Starts as an empty list; the setter stores the given list itself, so changes through either
     * reference are shared.
     */
    private List<Long> mManageDepartmentIds = new ArrayList<Long>();

    private CurrentPeopleInfo() {
    }

    /**
     * Creates the single instance on first use; the UC id and organization id read 0 until set.
     */
    public static synchronized CurrentPeopleInfo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CurrentPeopleInfo();
        }
        return sInstance;
    }

    public long getUcId() {
        return mUcId;
    }

    public void setUcId(long ucId) {
        mUcId = ucId;
    }

    public long getOrganizationId() {
        return mOrganizationId;
    }

    public void setOrganizationId(long organizationId) {
        mOrganizationId = organizationId;
    }

    /**
     * 当前人员所在的 ERP 公司；还不知道时为 -1
     */
    public long getCompanyId() {
        String comId = CloudPersonInfoBz.getComId();
        if (TextUtils.isEmpty(comId)) {
            return -1;
        }
        try {
            long id = Long.parseLong(comId);
            // Zero is treated as unknown too: "123" gives 123, while "0", an empty value or "abc"
            // give -1.
            return id == 0 ? -1 : id;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public List<Long> getManageDepartmentIds() {
        return mManageDepartmentIds;
    }

    public void setManageDepartmentIds(List<Long> manageDepartmentIds) {
        mManageDepartmentIds = manageDepartmentIds;
    }
}
