/*
 * Reply envelope for a people list; create() builds a success reply locally, so an empty result
 * can be produced without any request.
 */
package com.nd.cloud.org.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门成员列表的返回
 */
public class ReqPeopleList extends AbstractReq {

    private List<OrgPeople> Data;

    /**
     * 空的成员列表（成功，无成员）
     */
    public static ReqPeopleList create() {
        ReqPeopleList ret = new ReqPeopleList();
        // 1 is the success code, so callers that check the code accept this reply, and its list is
        // empty rather than null.
        ret.setCode(1);
        ret.setData(new ArrayList<OrgPeople>());
        return ret;
    }

    public List<OrgPeople> getData() {
        return Data;
    }

    public void setData(List<OrgPeople> data) {
        Data = data;
    }
}
