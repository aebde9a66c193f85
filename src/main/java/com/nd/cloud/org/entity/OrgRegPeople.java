/*
 * Serializable carrier of four registration values (account code, name, mobile and password) with
 * plain accessors, so it can be passed in extras. Unlike OrgPeople it does not extend AbstractOrg,
 * so it cannot go into org lists or trees.
 */
package com.nd.cloud.org.entity;

import java.io.Serializable;

/**
 * 注册成员：UC 账号、姓名、加密手机号与密码
 */
public class OrgRegPeople implements Serializable {

    private long LUcPeocode;

    private String SPersonName;

    private String SYgMobile;

    private String Password;

    public long getLUcPeocode() {
        return LUcPeocode;
    }

    public void setLUcPeocode(long value) {
        this.LUcPeocode = value;
    }

    public String getSPersonName() {
        return SPersonName;
    }

    public void setSPersonName(String value) {
        this.SPersonName = value;
    }

    public String getSYgMobile() {
        return SYgMobile;
    }

    public void setSYgMobile(String value) {
        this.SYgMobile = value;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String value) {
        this.Password = value;
    }
}
