/*
 * Storage contract for saving WordIdAndId pairs and looking them up by a list of strings.
 */
package com.brametra.person.dao;

import com.brametra.person.bean.WordIdAndId;

import java.util.List;

public interface UserCodeDbDao {

     void inserUserCode(List<WordIdAndId> dataList);

     List<WordIdAndId> queryUserCode(List<String> uids);

}
