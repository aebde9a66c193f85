/*
 * Declares RxJava lookups of person records by uid and of uid mappings by user code.
 */
package com.brametra.person.domain;

import com.brametra.person.bean.PersonData;
import com.brametra.person.bean.WordIdAndId;

import java.util.List;

import rx.Observable;

public interface IPersonBusiness {
    Observable<List<PersonData>> getPersonByUserId(List<Long> ids);

    Observable<List<WordIdAndId>> getUserId(List<String> codes);
}
