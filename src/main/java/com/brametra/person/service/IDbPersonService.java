/*
 * Declares the database operations PersonBusiness uses: querying and inserting person records and
 * user-code-to-uid pairs.
 */
package com.brametra.person.service;

import com.brametra.person.bean.PersonData;
import com.brametra.person.bean.WordIdAndId;

import java.util.List;

public interface IDbPersonService {
    List<PersonData> query(List<Long> ids);

    void inserList(List<PersonData> data);

    void inserUserCode(List<WordIdAndId> data);

    List<WordIdAndId> queryUserCode(List<String> codes);
}
