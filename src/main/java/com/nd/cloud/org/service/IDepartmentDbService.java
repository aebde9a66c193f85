/*
 * Declares company-scoped department storage operations: listing all departments or those under a
 * parent, expanding a set of sub ids into child departments, reading the last sync time and saving
 * in batches.
 */
package com.nd.cloud.org.service;

import com.nd.cloud.org.entity.OrgDepartment;

import java.util.List;

public interface IDepartmentDbService {
    /**
     * 查询所有部门
     */
    List<OrgDepartment> queryDepartments(long cId);

    /**
     * 查询指定父部门下的所有部门
     *
     * @param pid 父部门ID
     */
    List<OrgDepartment> queryDepartmentsWithPId(long cId, long pid);

    List<OrgDepartment> queryChildDepartments(long cId, List<Long> subIds);


    /**
     * 查询最后一次同步时间
     */
    String getLastDate(long cId);

    /**
     * 批量添加/更新部门信息.
     *
     * @param departments 部门集合
     */
    void batchCreateOrUpdate(List<OrgDepartment> departments);

}
