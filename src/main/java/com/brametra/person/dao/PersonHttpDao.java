/*
 * Gets person data from the server by posting a uid list to a fixed endpoint on the work address.
 */
package com.brametra.person.dao;

import com.brametra.person.bean.PersonBean;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class PersonHttpDao extends BaseIoaDao<PersonBean> {

    public PersonHttpDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 根据uid列表获取人员信息
     */
    public PersonBean getPersonInfo(List<Long> uids) throws DaoException {
        StringBuilder url = new StringBuilder(this.getResourceUri());
        // The path is appended with no separator, so the configured address must end with a slash.
        url.append("api/brametra/OrganizationWithoutLoginApi/PostPersonIdsByUCIDs.ashx");
        return this.post(url.toString(), uids, null, PersonBean.class);
    }
}
