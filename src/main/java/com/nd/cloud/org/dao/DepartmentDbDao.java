package com.nd.cloud.org.dao;

import com.nd.cloud.org.entity.OrgDepartment;

import java.util.List;

/**
 * Local store of department rows, keyed and filtered by company id.
 */
public interface DepartmentDbDao {

    /**
     * 保存/更新部门信息
     *
     * @param list
     */
    void batchCreateOrUpdate(List<OrgDepartment> list);

    /**
     * 获取某个企业下的部门信息
     *
     * @param comId
     * @return
     */
    List<OrgDepartment> queryDepartments(long comId);

    /**
     * 获取 某一个指定部门/企业下的部门信息
     *
     * @param comId
     * @param depIds
     * @return
     */
    List<OrgDepartment> queryChildDepartments(long comId, List<Long> depIds);

    /**
     * 获取上一次同步时间
     *
     * @param comId
     * @return
     */
    String getLastDate(long comId);

    /**
     * 查询我管理的部门
     *
     * @param comId
     * @param LDepLeaderPId
     * @return
     */
    List<OrgDepartment> queryDepartmentsWithPId(long comId, long LDepLeaderPId);

}
