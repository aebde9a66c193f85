/*
 * Serializable response wrapper that holds the user's organizations as an ArrayList of OrgItem in
 * its Data field.
 */
package com.erp.service.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户的单位列表
 */
public class OrgListData implements Serializable {

    private ArrayList<OrgItem> Data;

    public ArrayList<OrgItem> getData() {
        return Data;
    }

    public void setData(ArrayList<OrgItem> data) {
        Data = data;
    }
}
