/*
 * Holds the department table's name, one string constant per column, and the CREATE TABLE
 * statement assembled from them, which the database helper executes when the database is first
 * created. Each of the 21 column constants appears in that statement exactly once, so a new column
 * needs both a constant and an entry in the statement.
 */
package com.nd.cloud.org.database;

import com.nd.sdp.imapp.fix.Hack;

public class DepartmentTable {

    public static final String TABLE_DEPARTMENT = "department"; // 公司通讯录

    // 部门下级部门部门ID
    public static final String DEPARTMENT_DepId = "DepId";
    // 是否有下级部门 （注册用户从0 开始有部门，有人员为1，部门为2，2才让点开）
    public static final String DEPARTMENT_HasChildItem = "HasChildItem";

    public static final String DEPARTMENT_LCompanyOrgId = "LCompanyOrgId";
    public static final String DEPARTMENT_LUcDepCode = "LUcDepCode";

    public static final String DEPARTMENT_SDepName = "SDepName";
    public static final String DEPARTMENT_SSpell1 = "SSpell1";
    public static final String DEPARTMENT_SSpell2 = "SSpell2";
    // 部门负责人（CCLIVE_ID）
    public static final String DEPARTMENT_LDepLeader = "LDepLeader";
    //部门专属电话
    public static final String DEPARTMENT_SDepPhone = "SDepPhone";
    public static final String DEPARTMENT_SPath = "SPath";
    //部门顺序
    public static final String DEPARTMENT_LOrder = "LOrder";
    /**
     * Stored as VARCHAR, like DAddTime, so this date is kept as text and sorts and compares as a
     * string rather than as a date.
     */
    public static final String DEPARTMENT_dLastDate = "dLastDate";
    // 部门负责人姓名
    public static final String DEPARTMENT_LDepLeaderName = "LDepLeaderName";
    // 负责人头像
    public static final String DEPARTMENT_SDepLeaderPic = "SDepLeaderPic";

    public static final String DEPARTMENT_LDepCode = "LDepCode";
    // 员工数
    public static final String DEPARTMENT_PCount = "PCount";

    public static final String DEPARTMENT_LFDepCode = "LFDepCode";

    public static final String DEPARTMENT_BDel = "BDel";

    public static final String DEPARTMENT_ComId = "ComId";

    public static final String DEPARTMENT_DAddTime = "DAddTime";

    public static final String DEPARTMENT_SFDepName = "SFDepName";//所属上级部门名称

    /**
     * DepId is the primary key, so inserting a second row with the same DepId fails unless the
     * insert gives a conflict strategy. After the key, columns follow case-sensitive alphabetical
     * order, which puts dLastDate last; SQLite addresses columns by name, so this order does not
     * affect queries. BIGINT and INTEGER both give integer affinity. Every VARCHAR column has text
     * affinity, so the date columns hold text.
     */
    public static final String CREATE_DEPARTMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_DEPARTMENT + "(" + DEPARTMENT_DepId
            + " BIGINT primary key" + "," + DEPARTMENT_BDel + " INTEGER" + ","
            + DEPARTMENT_ComId + " BIGINT" + "," + DEPARTMENT_DAddTime + " VARCHAR"
            + "," + DEPARTMENT_HasChildItem + " INTEGER" + ","
            + DEPARTMENT_LCompanyOrgId + " BIGINT" + "," + DEPARTMENT_LDepCode + " BIGINT"
            + "," + DEPARTMENT_LDepLeader + " BIGINT" + ","
            + DEPARTMENT_LDepLeaderName + " VARCHAR" + ","
            + DEPARTMENT_LFDepCode + " BIGINT" + "," +
                    DEPARTMENT_LOrder + " INTEGER" + "," +
                    DEPARTMENT_LUcDepCode + " BIGINT" + ","
            + DEPARTMENT_PCount + " INTEGER" + "," +
                    DEPARTMENT_SDepLeaderPic + " VARCHAR" + ","
            + DEPARTMENT_SDepName + " VARCHAR" + ","
            + DEPARTMENT_SDepPhone + " VARCHAR" + ","
            + DEPARTMENT_SFDepName + " VARCHAR" + ","
            + DEPARTMENT_SPath + " VARCHAR" + "," +
                    DEPARTMENT_SSpell1 + " VARCHAR" + "," +
                    DEPARTMENT_SSpell2 + " VARCHAR" + "," +
                    DEPARTMENT_dLastDate + " VARCHAR" + ")";

    /**
     * Boolean.FALSE unboxes to false, so the print never runs and constructing this class has no
     * effect; it holds only static constants.
     */
    public DepartmentTable() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
