/*
 * Declares people storage operations: department head counts, filtered and full queries, lookup by
 * id, last sync time and batch saving.
 */
package com.nd.cloud.org.service;

import com.nd.cloud.org.entity.OrgPeople;

import java.util.List;
import java.util.Map;

public interface IPerpeoDbService {
    /**
     * 查询员工所在部门下的人数、男、女
     */
    Map<String, Long> getDepartmentPersons(long cId, long depId);

    /**
     * 按部门Id查询员工
     *
     * @param name  联系人姓名
     */
    List<OrgPeople> queryByDepId(long cId, String depId, String name, String pinyinSpell, String jianPin,
                                 String dept, String contact, String[] contactIds);

    /**
     * 查询所有人员
     */
    List<OrgPeople> queryAll(long cId, String sort, String[] contactIds);

    /**
     * Looks up one person by id alone, with no company id.
     */
    OrgPeople getPeopleById(long id);

    String getLastDate(long cId);

    void updateDepartment(long dept);

    /**
     * 批量添加/更新员工.
     *
     * @param peoples 员工集合
     */
    void batchCreateOrUpdate(List<OrgPeople> peoples);

}
