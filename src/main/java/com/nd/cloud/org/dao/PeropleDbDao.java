package com.nd.cloud.org.dao;

import com.nd.cloud.org.entity.OrgPeople;

import java.util.List;
import java.util.Map;

/**
 * Local store of people rows; lookups take a company id plus optional search terms.
 */
public interface PeropleDbDao {

    /**
     * 更新/保存人员信息
     *
     * @param peoples
     */
    void batchCreateOrUpdate(List<OrgPeople> peoples);

    /**
     * 获取上一次同步时间
     *
     * @param comId
     * @return
     */
    String getLastDate(long comId);

    /**
     * 根据人员id获取该人
     *
     * @param pId
     * @return
     */
    OrgPeople getPeopleById(long pId);

    /**
     * 通过关键字查询企业中所有人
     *
     * @param comId
     * @param keyword
     * @return
     */
    List<OrgPeople> queryAll(long comId, String keyword, String[] keyArray);

    /**
     * 根据部门id查询人员
     *
     * @param comId
     * @param depId
     * @param username 姓名
     * @param phone    电话
     * @param email    邮箱
     * @param uids
     * @return
     */
    List<OrgPeople> queryByDepId(long comId, String depId, String username, String phone, String emai, String email, String pinyin, String[] uids);

    /**
     * 获取部门的人员信息
     *
     * @param comId
     * @param depId
     * @return
     */
    Map<String, Long> getDepartmentPersons(long comId, long depId);

    /**
     * 更新部门人员统计
     *
     * @param comId
     */
    void updateDepartment(long comId);

}
