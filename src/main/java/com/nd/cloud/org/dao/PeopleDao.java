package com.nd.cloud.org.dao;

import com.nd.cloud.org.service.PersonIdManager;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Kept only as a deprecated entry point; both lookups delegate straight to PersonIdManager.
 */
public class PeopleDao implements LockDao {

    public PeopleDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 通过人员标示获取用户中心标示
     *
     * @param cId 企业id
     * @param pId 人员标示
     * @return 用户中心标示
     */
    @Deprecated
    public static long getUcIdByPId(long cId, long pId) {
        // Returns whatever PersonIdManager yields for this company and person pair.
        return PersonIdManager.getUcIdByPId(cId, pId);
    }

    /**
     * 通过用户中心标示获取人员标示
     *
     * @param cId  企业id
     * @param ucId 用户中心uc
     * @return 人员标示
     */
    @Deprecated
    public static long getPIdByUcId(long cId, long ucId) {
        return PersonIdManager.getPIdByUcId(cId, ucId);
    }

}
