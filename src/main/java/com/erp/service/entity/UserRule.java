/*
 * Serializable bean holding a user rule record of ids, names, codes, state and an admin flag, with
 * plain getters and setters and no other logic. No serialVersionUID is declared, so the runtime
 * derives one from the class shape, and adding or renaming fields changes it.
 */
package com.erp.service.entity;

import java.io.Serializable;

//用户规则
public class UserRule implements Serializable {

    /**
     * Fields start with capitals, so bean introspection names properties from the accessors rather
     * than the fields. For example, getUcUid gives ucUid, while getMNo and getLState keep MNo and
     * LState because two leading capitals are left as is.
     */
    private long UcUid;

    private long UcOid;

    private long PersonId;

    private long ComId;

    private long DeptId;

    private long NodeId;

    /**
     * Numeric and boolean fields are primitives, so an unset value reads as 0 or false, never
     * null.
     */
    private int LPassportCode;

    private String PersonCode;

    private int LState;

    private String PersonName;

    private String ComName;

    private String DeptName;

    private boolean IsAdmin;

    private String DeptRules;

    private String MNo;

    public long getUcUid() {
        return UcUid;
    }

    public void setUcUid(long ucUid) {
        UcUid = ucUid;
    }

    public long getUcOid() {
        return UcOid;
    }

    public void setUcOid(long ucOid) {
        UcOid = ucOid;
    }

    public long getPersonId() {
        return PersonId;
    }

    public void setPersonId(long personId) {
        PersonId = personId;
    }

    public long getComId() {
        return ComId;
    }

    public void setComId(long comId) {
        ComId = comId;
    }

    public long getDeptId() {
        return DeptId;
    }

    public void setDeptId(long deptId) {
        DeptId = deptId;
    }

    public long getNodeId() {
        return NodeId;
    }

    public void setNodeId(long nodeId) {
        NodeId = nodeId;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getComName() {
        return ComName;
    }

    public void setComName(String comName) {
        ComName = comName;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    /**
     * The accessor is isIsAdmin, so bean introspection reports this property as isAdmin.
     */
    public boolean isIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        IsAdmin = isAdmin;
    }

    public String getDeptRules() {
        return DeptRules;
    }

    public void setDeptRules(String deptRules) {
        DeptRules = deptRules;
    }

    public String getMNo() {
        return MNo;
    }

    public void setMNo(String MNo) {
        this.MNo = MNo;
    }

    public int getLPassportCode() {
        return LPassportCode;
    }

    public void setLPassportCode(int LPassportCode) {
        this.LPassportCode = LPassportCode;
    }

    public String getPersonCode() {
        return PersonCode;
    }

    public void setPersonCode(String personCode) {
        PersonCode = personCode;
    }

    public int getLState() {
        return LState;
    }

    public void setLState(int LState) {
        this.LState = LState;
    }
}
