/*
 * Storage contract for saving PersonData records and reading them back by uid.
 */
package com.brametra.person.dao;

import com.brametra.person.bean.PersonData;

import java.util.List;

public interface PersonDbDao {

    void inserList(List<PersonData> dataList);

    List<PersonData> query(List<Long> uids);
}
