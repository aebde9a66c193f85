/*
 * Declares one RxJava lookup that turns a list of user codes into code-to-id pairs.
 */
package com.brametra.person.domain;

import com.brametra.person.bean.WordIdAndId;

import java.util.List;

import rx.Observable;

public interface IUserCodeBusiness {
    Observable<List<WordIdAndId>> getPersonByUserId(List<String> codes);
}
