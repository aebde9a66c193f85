/*
 * Provides a directly constructible implementation of IUserCodeBusiness. PersonBusiness does its
 * own user-code lookup through UserCodeService, not through this class.
 */
package com.brametra.person.domain;

import com.brametra.person.bean.WordIdAndId;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;

public class UserCodeBusiness implements IUserCodeBusiness {
    public UserCodeBusiness() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<List<WordIdAndId>> getPersonByUserId(List<String> codes) {
        return null;
    }
}
