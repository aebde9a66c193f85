/*
 * Holds one department record through plain accessors and reports TYPE_DEPARTMENT, so it can sit
 * in mixed org lists. ChildItems nests departments of the same type and DepartmentMembers lists
 * people, which lets one object carry a whole subtree. Setters store the list and Date references
 * they are given and getters return those same objects, so changes made through a returned list or
 * Date change this department too. select is a flag stored together with the record data.
 */
package com.nd.cloud.org.entity;

import java.util.Date;
import java.util.List;

/**
 * 部门（部门表一行），可带子部门与成员组成组织树
 */
public class OrgDepartment extends AbstractOrg {

    private long DepId;

    private long DepCode;

    private String DepName;

    private long FDepCode;

    private String FDepName;

    private long ComId;

    private int BDel;

    /**
     * The getter returns this same Date instance, so calling setTime on it changes the
     * department's value.
     */
    private Date DAddTime;

    private Date DLastDate;

    /**
     * Kept as an int, not a boolean, so compare it as the number that was stored.
     */
    private int HasChildItem;

    private long LCompanyOrgId;

    private long LUcDepCode;

    private long LDepLeader;

    private String LDepLeaderName;

    private String SDepLeaderPic;

    private String SDepPhone;

    private String SPath;

    /**
     * An int here, while OrgPeople keeps its LOrder as a long; convert before comparing the two.
     */
    private int LOrder;

    private int PCount;

    private String SSpell1;

    private String SSpell2;

    /**
     * Each child is itself an OrgDepartment with its own ChildItems, so the tree can nest to any
     * depth; stays null until set.
     */
    private List<OrgDepartment> ChildItems;

    /**
     * People belonging to this department, held separately from the sub-departments in ChildItems.
     */
    private List<OrgPeople> DepartmentMembers;

    /**
     * Read and changed only through isSelect and setSelect; it starts false.
     */
    private boolean select;

    public long getDepId() {
        return DepId;
    }

    public void setDepId(long value) {
        this.DepId = value;
    }

    public long getDepCode() {
        return DepCode;
    }

    public void setDepCode(long value) {
        this.DepCode = value;
    }

    public String getDepName() {
        return DepName;
    }

    public void setDepName(String value) {
        this.DepName = value;
    }

    public long getFDepCode() {
        return FDepCode;
    }

    public void setFDepCode(long value) {
        this.FDepCode = value;
    }

    public String getFDepName() {
        return FDepName;
    }

    public void setFDepName(String value) {
        this.FDepName = value;
    }

    public long getComId() {
        return ComId;
    }

    public void setComId(long value) {
        this.ComId = value;
    }

    public int getBDel() {
        return BDel;
    }

    public void setBDel(int value) {
        this.BDel = value;
    }

    public Date getDAddTime() {
        return DAddTime;
    }

    public void setDAddTime(Date value) {
        this.DAddTime = value;
    }

    public Date getDLastDate() {
        return DLastDate;
    }

    public void setDLastDate(Date value) {
        this.DLastDate = value;
    }

    public int getHasChildItem() {
        return HasChildItem;
    }

    public void setHasChildItem(int value) {
        this.HasChildItem = value;
    }

    public long getLCompanyOrgId() {
        return LCompanyOrgId;
    }

    public void setLCompanyOrgId(long value) {
        this.LCompanyOrgId = value;
    }

    public long getLUcDepCode() {
        return LUcDepCode;
    }

    public void setLUcDepCode(long value) {
        this.LUcDepCode = value;
    }

    public long getLDepLeader() {
        return LDepLeader;
    }

    public void setLDepLeader(long value) {
        this.LDepLeader = value;
    }

    public String getLDepLeaderName() {
        return LDepLeaderName;
    }

    public void setLDepLeaderName(String value) {
        this.LDepLeaderName = value;
    }

    public String getSDepLeaderPic() {
        return SDepLeaderPic;
    }

    public void setSDepLeaderPic(String value) {
        this.SDepLeaderPic = value;
    }

    public String getSDepPhone() {
        return SDepPhone;
    }

    public void setSDepPhone(String value) {
        this.SDepPhone = value;
    }

    public String getSPath() {
        return SPath;
    }

    public void setSPath(String value) {
        this.SPath = value;
    }

    public int getLOrder() {
        return LOrder;
    }

    public void setLOrder(int value) {
        this.LOrder = value;
    }

    public int getPCount() {
        return PCount;
    }

    public void setPCount(int value) {
        this.PCount = value;
    }

    public String getSSpell1() {
        return SSpell1;
    }

    public void setSSpell1(String value) {
        this.SSpell1 = value;
    }

    public String getSSpell2() {
        return SSpell2;
    }

    public void setSSpell2(String value) {
        this.SSpell2 = value;
    }

    public List<OrgDepartment> getChildItems() {
        return ChildItems;
    }

    public void setChildItems(List<OrgDepartment> value) {
        this.ChildItems = value;
    }

    public List<OrgPeople> getDepartmentMembers() {
        return DepartmentMembers;
    }

    public void setDepartmentMembers(List<OrgPeople> value) {
        this.DepartmentMembers = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean value) {
        this.select = value;
    }

    @Override
    public int getType() {
        // Always the value 2, so code that switches on getType draws this item as a department
        // row.
        return TYPE_DEPARTMENT;
    }
}
