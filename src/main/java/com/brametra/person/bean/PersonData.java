/*
 * Maps one user's UC uid to an ERP personId and display name, as one element of PersonBean's Data
 * list. It has plain fields with getters and setters and no checks.
 */
package com.brametra.person.bean;

/**
 * UC uid 与 ERP personId、显示名的对应
 */
public class PersonData {

    private long PersonId;

    private long UcId;

    private String UserName;

    public long getPersonId() {
        return PersonId;
    }

    public void setPersonId(long personId) {
        PersonId = personId;
    }

    public long getUcId() {
        return UcId;
    }

    public void setUcId(long ucId) {
        UcId = ucId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
