/*
 * Holds one person record through plain accessors and reports TYPE_PEOPLE. OrgLetter extends it,
 * so a List<OrgPeople> may also hold letter rows, and code should check getType before treating an
 * item as a person. Some values exist in two independent forms, Date and String (DByDate/SByDate,
 * DYgBirthday/SYgBirthday); setting one never updates the other. Date getters return the stored
 * instance, so mutating it changes this record. select is a flag stored with the record.
 */
package com.nd.cloud.org.entity;

import java.util.Date;

/**
 * 组织成员（人员表一行）
 */
public class OrgPeople extends AbstractOrg {

    private long PersonId;

    private long ComId;

    private Date DAddTime;

    /**
     * This Date is separate from SByDate; keep both in step if both are read.
     */
    private Date DByDate;

    private Date DLastDate;

    /**
     * This Date is separate from SYgBirthday; neither is derived from the other.
     */
    private Date DYgBirthday;

    private String LCharge;

    private long LDepCode;

    private long LFlag;

    /**
     * A long here, while OrgDepartment's LOrder is an int.
     */
    private long LOrder;

    private int LState;

    private int LUserRight;

    private long LZwCode;

    private long LUcPeocode;

    private String SByDate;

    private String SDegree;

    private String SDepName;

    private String SEmail;

    private String SFirstSpell;

    private String SMajor;

    private String SPersonCode;

    private String SPersonName;

    private String SSchool;

    private String SSpell1;

    private String SSpell2;

    private String SWhGrade;

    private String SYgBirthday;

    private String SYgMobile;

    private String SYgSex;

    private String SZwName;

    /**
     * The accessors differ in the case of the s (getsHeadPic, setSHeadPic), so each must be called
     * exactly as spelled.
     */
    private String sHeadPic;

    /**
     * OrgRegPeople has the same field, so the value can be copied across when one record is built
     * from the other.
     */
    private String Password;

    private boolean select;

    public long getPersonId() {
        return PersonId;
    }

    public void setPersonId(long value) {
        this.PersonId = value;
    }

    public long getComId() {
        return ComId;
    }

    public void setComId(long value) {
        this.ComId = value;
    }

    public Date getDAddTime() {
        return DAddTime;
    }

    public void setDAddTime(Date value) {
        this.DAddTime = value;
    }

    public Date getDByDate() {
        return DByDate;
    }

    public void setDByDate(Date value) {
        this.DByDate = value;
    }

    public Date getDLastDate() {
        return DLastDate;
    }

    public void setDLastDate(Date value) {
        this.DLastDate = value;
    }

    public Date getDYgBirthday() {
        return DYgBirthday;
    }

    public void setDYgBirthday(Date value) {
        this.DYgBirthday = value;
    }

    public String getLCharge() {
        return LCharge;
    }

    public void setLCharge(String value) {
        this.LCharge = value;
    }

    public long getLDepCode() {
        return LDepCode;
    }

    public void setLDepCode(long value) {
        this.LDepCode = value;
    }

    public long getLFlag() {
        return LFlag;
    }

    public void setLFlag(long value) {
        this.LFlag = value;
    }

    public long getLOrder() {
        return LOrder;
    }

    public void setLOrder(long value) {
        this.LOrder = value;
    }

    public int getLState() {
        return LState;
    }

    public void setLState(int value) {
        this.LState = value;
    }

    public int getLUserRight() {
        return LUserRight;
    }

    public void setLUserRight(int value) {
        this.LUserRight = value;
    }

    public long getLZwCode() {
        return LZwCode;
    }

    public void setLZwCode(long value) {
        this.LZwCode = value;
    }

    public long getLUcPeocode() {
        return LUcPeocode;
    }

    public void setLUcPeocode(long value) {
        this.LUcPeocode = value;
    }

    public String getSByDate() {
        return SByDate;
    }

    public void setSByDate(String value) {
        this.SByDate = value;
    }

    public String getSDegree() {
        return SDegree;
    }

    public void setSDegree(String value) {
        this.SDegree = value;
    }

    public String getSDepName() {
        return SDepName;
    }

    public void setSDepName(String value) {
        this.SDepName = value;
    }

    public String getSEmail() {
        return SEmail;
    }

    public void setSEmail(String value) {
        this.SEmail = value;
    }

    public String getSFirstSpell() {
        return SFirstSpell;
    }

    public void setSFirstSpell(String value) {
        this.SFirstSpell = value;
    }

    public String getSMajor() {
        return SMajor;
    }

    public void setSMajor(String value) {
        this.SMajor = value;
    }

    public String getSPersonCode() {
        return SPersonCode;
    }

    public void setSPersonCode(String value) {
        this.SPersonCode = value;
    }

    public String getSPersonName() {
        return SPersonName;
    }

    public void setSPersonName(String value) {
        this.SPersonName = value;
    }

    public String getSSchool() {
        return SSchool;
    }

    public void setSSchool(String value) {
        this.SSchool = value;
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

    public String getSWhGrade() {
        return SWhGrade;
    }

    public void setSWhGrade(String value) {
        this.SWhGrade = value;
    }

    public String getSYgBirthday() {
        return SYgBirthday;
    }

    public void setSYgBirthday(String value) {
        this.SYgBirthday = value;
    }

    public String getSYgMobile() {
        return SYgMobile;
    }

    public void setSYgMobile(String value) {
        this.SYgMobile = value;
    }

    public String getSYgSex() {
        return SYgSex;
    }

    public void setSYgSex(String value) {
        this.SYgSex = value;
    }

    public String getSZwName() {
        return SZwName;
    }

    public void setSZwName(String value) {
        this.SZwName = value;
    }

    public String getsHeadPic() {
        return sHeadPic;
    }

    public void setSHeadPic(String value) {
        this.sHeadPic = value;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String value) {
        this.Password = value;
    }

    /**
     * Starts false and changes only through setSelect.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean value) {
        this.select = value;
    }

    @Override
    public int getType() {
        // Returns 0; OrgLetter overrides it with 1, which is how a header row is told apart from a
        // real person.
        return TYPE_PEOPLE;
    }
}
