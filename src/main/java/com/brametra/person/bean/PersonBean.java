package com.brametra.person.bean;

import java.util.List;

/**
 * 按 UC uid 列表查 personId 的返回结果
 */
public class PersonBean {

    private List<PersonData> Data;

    public List<PersonData> getData() {
        return Data;
    }

    public void setData(List<PersonData> data) {
        Data = data;
    }
}
