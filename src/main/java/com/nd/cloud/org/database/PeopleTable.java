/*
 * Holds the people table's name, one string constant per column, and the CREATE TABLE statement
 * built from them, which the database helper executes on first creation alongside the department
 * statement. Each of the 32 column constants appears in that statement once, with PersonId as the
 * primary key. Several names, namely ComId, DAddTime, dLastDate, LDepCode, LOrder, SDepName,
 * SSpell1 and SSpell2, are also department columns, so a query over both tables must qualify them.
 */
package com.nd.cloud.org.database;

import com.nd.sdp.imapp.fix.Hack;

public class PeopleTable {
    public static final String TABLE_PEOPLE = "people"; // 员工表

    /**
     * 员工ID
     */
    public static final String PEOPLE_PersonId = "PersonId";
    /**
     * 人员所属总公司ID
     */
    public static final String PEOPLE_ComId = "ComId";
    /**
     * 加入时间
     */
    public static final String PEOPLE_DAddTime = "DAddTime";
    /**
     * 生成时间
     */
    public static final String PEOPLE_DByDate = "DByDate";
    /**
     * 信息最后更新时间
     */
    public static final String PEOPLE_dLastDate = "dLastDate";
    /**
     * 员工生日
     */
    public static final String PEOPLE_DYgBirthday = "DYgBirthday";
    /**
     * 员工职务
     */
    public static final String PEOPLE_LCharge = "LCharge";
    /**
     * 人员所属部门ID
     */
    public static final String PEOPLE_LDepCode = "LDepCode";
    /**
     * 人员标记
     */
    public static final String PEOPLE_LFlag = "LFlag";
    /**
     * 员工排序
     */
    public static final String PEOPLE_LOrder = "LOrder";
    /**
     * 员工状态 5试用期；1在职；2请假；3出差；4病休；-1离职
     */
    public static final String PEOPLE_LState = "LState";
    /**
     * 员工权利（0：普通 成员，1：创建该机构的管理员，2：ehr后台权限创建的管理员；3：ehr后台权限为普通成员）其中1,2 为机构管理员
     */
    public static final String PEOPLE_LUserRight = "LUserRight";
    /**
     * 员工职务ID
     */
    public static final String PEOPLE_LZwCode = "LZwCode";
    /**
     * Stored as VARCHAR, like DByDate and the other date columns, so its values sort and compare
     * as text.
     */
    public static final String PEOPLE_SByDate = "SByDate";
    /**
     * 员工学历 专科 4 本科 3 硕士 2 博士 1
     */
    public static final String PEOPLE_SDegree = "SDegree";
    /**
     * 员工所属部门名称
     */
    public static final String PEOPLE_SDepName = "SDepName";
    /**
     * 员工电子邮件
     */
    public static final String PEOPLE_SEmail = "SEmail";
    /**
     * 名字拼音首字母
     */
    public static final String PEOPLE_SFirstSpell = "SFirstSpell";
    /**
     * 员工专业
     */
    public static final String PEOPLE_SMajor = "SMajor";
    /**
     * 员工工号
     */
    public static final String PEOPLE_SPersonCode = "SPersonCode";
    /**
     * 员工姓名
     */
    public static final String PEOPLE_SPersonName = "SPersonName";
    /**
     * 员工毕业院校
     */
    public static final String PEOPLE_SSchool = "SSchool";
    /**
     * 员工姓名简拼
     */
    public static final String PEOPLE_SSpell1 = "SSpell1";
    /**
     * 员工姓名全拼
     */
    public static final String PEOPLE_SSpell2 = "SSpell2";
    /**
     * 员工教育程度 1 全日制 2 在职
     */
    public static final String PEOPLE_SWhGrade = "SWhGrade";
    /**
     * 员工阳历生日
     */
    public static final String PEOPLE_SYgBirthday = "SYgBirthday";
    /**
     * 员工手机号
     */
    public static final String PEOPLE_SYgMobile = "SYgMobile";
    /**
     * 员工性别 1为女，2为男
     */
    public static final String PEOPLE_SYgSex = "SYgSex";
    /**
     * 员工职务名称
     */
    public static final String PEOPLE_SZwName = "SZwName";
    /**
     * 员工头像
     */
    public static final String PEOPLE_sHeadPic = "sHeadPic";

    public static final String PEOPLE_LUcPeocode = "LUcPeocode";

    public static final String PEOPLE_Password = "Password";

    /**
     * A duplicate PersonId is rejected unless the insert gives a conflict strategy. The coded
     * values documented above keep the type chosen here. LState and LUserRight are INTEGER, so -1
     * is stored as a number. SDegree, SWhGrade and SYgSex are VARCHAR, so a code such as 2 is
     * stored as the text "2" and must be compared as a string. LOrder is BIGINT here but INTEGER
     * in the department table; both have integer affinity in SQLite.
     */
    public static final String CREATE_PEOPLE = "CREATE TABLE IF NOT EXISTS " + TABLE_PEOPLE + "(" + PEOPLE_PersonId
            + " BIGINT primary key" + "," + PEOPLE_ComId
            + " BIGINT" + "," + PEOPLE_DAddTime
            + " VARCHAR" + "," + PEOPLE_DByDate
            + " VARCHAR" + "," + PEOPLE_dLastDate
            + " VARCHAR" + "," + PEOPLE_DYgBirthday
            + " VARCHAR" + "," + PEOPLE_LCharge
            + " VARCHAR" + "," + PEOPLE_LDepCode
            + " BIGINT" + "," + PEOPLE_LFlag
            + " BIGINT" + "," + PEOPLE_LOrder
            + " BIGINT" + "," + PEOPLE_LState
            + " INTEGER" + "," + PEOPLE_LUserRight
            + " INTEGER" + "," + PEOPLE_LZwCode
            + " BIGINT" + "," + PEOPLE_SByDate
            + " VARCHAR" + "," + PEOPLE_SDegree
            + " VARCHAR" + "," + PEOPLE_SDepName
            + " VARCHAR" + "," + PEOPLE_SEmail
            + " VARCHAR" + "," + PEOPLE_SFirstSpell
            + " VARCHAR" + "," + PEOPLE_SMajor
            + " VARCHAR" + "," + PEOPLE_SPersonCode
            + " VARCHAR" + "," + PEOPLE_SSchool
            + " VARCHAR" + "," + PEOPLE_SSpell1
            + " VARCHAR" + "," + PEOPLE_SSpell2
            + " VARCHAR" + "," + PEOPLE_SWhGrade
            + " VARCHAR" + "," + PEOPLE_SYgBirthday
            + " VARCHAR" + "," + PEOPLE_SYgSex
            + " VARCHAR" + "," + PEOPLE_SZwName
            + " VARCHAR" + "," + PEOPLE_sHeadPic
            + " VARCHAR" + "," + PEOPLE_LUcPeocode
            + " BIGINT" + "," + PEOPLE_Password
            + " VARCHAR" + "," + PEOPLE_SPersonName
            + " VARCHAR" + "," + PEOPLE_SYgMobile
            + " VARCHAR" + ")";

    /**
     * Boolean.FALSE unboxes to false, so the body never runs; the class holds only static
     * constants.
     */
    public PeopleTable() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
