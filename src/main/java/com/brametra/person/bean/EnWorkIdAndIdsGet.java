/*
 * Response holder for the GetPersons call in IUserCodeService: a list of WordIdAndId code-and-uid
 * pairs plus a list of strings, each set and read through plain accessors that keep the given list
 * reference.
 */
package com.brametra.person.bean;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class EnWorkIdAndIdsGet {
    private List<WordIdAndId> WorkIdAndUid;
    private List<String> FailedList;

    public EnWorkIdAndIdsGet() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<WordIdAndId> getWorkIdAndUid() {
        return WorkIdAndUid;
    }

    public void setWorkIdAndUid(List<WordIdAndId> workIdAndUid) {
        WorkIdAndUid = workIdAndUid;
    }

    public List<String> getFailedList() {
        return FailedList;
    }

    public void setFailedList(List<String> failedList) {
        FailedList = failedList;
    }
}
