/*
 * Describes one row of the TM_MapCode table, pairing a server-side code with a client-side code
 * for a given table code, column name and person code. The static strings give the table and
 * column names for database code. The annotated getters and setters fix the JSON keys that
 * fastjson reads and writes.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 一 对象的介绍信息
 * -----------------------------------------
 * 类名：EnMapCode
 * 中文名：对象业务实体
 * 英文名：EnMapCode
 * 表名：TM_MapCode
 * 描述：对象业务实体
 * <p/>
 * 二 功能说明
 * --
 * <p/>
 * 三 注意事项
 * -----------------------------------------
 */
public class EnMapCode {

    public static String DB_TableName = "TM_MapCode";

    public EnMapCode() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * There is one constant for each field except AutoCode, which has no column name here.
     */
    public static class ColumnNames {

        /**
         * 表字段：服务端的编码
         */
        public static String DB_lServerCode = "lServerCode";
        /**
         * 表字段：本地端的编码
         */
        public static String DB_lClientCode = "lClientCode";
        /**
         * 表字段：本地端的表名编码
         */
        public static String DB_lTableNameCode = "lTableNameCode";
        /**
         * 表字段：操作人员的编码
         */
        public static String DB_sPersonCode = "sPersonCode";
        /**
         * 表字段：列名
         */
        public static String DB_ColumnName = "ColumnName";

        public ColumnNames() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

    }

    /**
     *自动编号
     */
    private int AutoCode = 0;
    /**
     *自动编号
     */
    @JSONField(name="AutoCode")
    public int getAutoCode() {
        // The annotation keeps the JSON key as "AutoCode" with its capital A. Without it, fastjson
        // would derive the key "autoCode" from the getter name.
        return AutoCode;
    }
    /**
     *自动编号
     */
    @JSONField(name="AutoCode")
    public void setAutoCode(int autoCode) {
        AutoCode = autoCode;
    }

    /**
     *服务端的编码
     */
    private String lServerCode;
    /**
     *服务端的编码
     */
    @JSONField(name="lServerCode")
    public String getlServerCode() {
        // The server and client codes are strings. The table-name code is an int that starts at 0,
        // so an unset table code reads as 0.
        return lServerCode;
    }
    /**
     *服务端的编码
     */
    @JSONField(name="lServerCode")
    public void setlServerCode(String lServerCode) {
        this.lServerCode = lServerCode;
    }

    /**
     *本地端的编码
     */
    private String lClientCode;
    /**
     *本地端的编码
     */
    @JSONField(name="lClientCode")
    public String getlClientCode() {
        return lClientCode;
    }
    /**
     *本地端的编码
     */
    @JSONField(name="lClientCode")
    public void setlClientCode(String lClientCode) {
        this.lClientCode = lClientCode;
    }

    /**
     *本地端的表名编码
     */
    private int lTableNameCode = 0;
    /**
     *本地端的表名编码
     */
    @JSONField(name="lTableNameCode")
    public int getlTableNameCode() {
        // This has the same name and int type as the table-name code in EnMobileSyncClientSlave.
        return lTableNameCode;
    }
    /**
     *本地端的表名编码
     */
    @JSONField(name="lTableNameCode")
    public void setlTableNameCode(int lTableNameCode) {
        this.lTableNameCode = lTableNameCode;
    }

    /**
     *操作人员的编码
     */
    private String sPersonCode;
    /**
     *操作人员的编码
     */
    @JSONField(name="sPersonCode")
    public String getsPersonCode() {
        // Unlike the int fields, sPersonCode and ColumnName start as null when never set.
        return sPersonCode;
    }
    /**
     *操作人员的编码
     */
    @JSONField(name="sPersonCode")
    public void setsPersonCode(String sPersonCode) {
        this.sPersonCode = sPersonCode;
    }

    /**
     *列名
     */
    private String ColumnName;
    /**
     *列名
     */
    @JSONField(name="ColumnName")
    public String getColumnName() {
        return ColumnName;
    }
    /**
     *列名
     */
    @JSONField(name="ColumnName")
    public void setColumnName(String columnName) {
        // The parameter is columnName while the field is ColumnName with a capital C, so the plain
        // assignment does not need this.
        ColumnName = columnName;
    }


}
