/*
 * Works out which departments the current user manages and stores them on the shared current
 * person info. A rule string of department ids is split, each part is parsed to a number, and the
 * ids are expanded through a child department query for the current company. An empty rule, or a
 * split that yields no parts, leaves the stored ids untouched.
 */
package com.nd.cloud.org.runnable;

import android.text.TextUtils;

import com.erp.service.common.CloudPersonInfoBz;
import com.nd.cloud.org.CurrentPeopleInfo;
import com.nd.cloud.org.business.OrgLogic;
import com.nd.cloud.org.util.OrgUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算管理范围部门 id
 */
public class CalcMgrDepartment implements Runnable {
    @Override
    public void run() {
        try {
            // 这里获得的是用 "," 号或者 "|" 号分开的两种字符串
            String rule = CloudPersonInfoBz.getDeptRules();
            //起码不为空才可以护理啊
            if (!TextUtils.isEmpty(rule)) {
                List<String> mgrDepartment;
                //包含逗号,那么肯定是",",不是就是了 "|",而这个|竟然要加斜杠,不然不通过
                if (rule.contains(",")) {
                    // Any comma in the rule selects comma splitting; otherwise the pipe is passed
                    // escaped as \\| for splitBy.
                    mgrDepartment = OrgUtil.splitBy(CloudPersonInfoBz.getDeptRules(), ",");
                } else {
                    mgrDepartment = OrgUtil.splitBy(CloudPersonInfoBz.getDeptRules(), "\\|");
                }

                if (mgrDepartment.size() != 0) {
                    List<Long> depIds = new ArrayList<>();
                    for (String dep : mgrDepartment) {
                        // A part that is not a number throws here, and the catch below then skips
                        // storing any ids at all.
                        depIds.add(Long.parseLong(dep));
                    }
                    List<Long> mgrDepIds;
                    mgrDepIds = OrgLogic.queryChildDepartmentIds(CurrentPeopleInfo.getInstance(AppFactory.instance().getApplicationContext()).getCompanyId(), depIds);
                    CurrentPeopleInfo.getInstance(AppFactory.instance().getApplicationContext()).setManageDepartmentIds(mgrDepIds);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
