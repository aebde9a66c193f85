/*
 * Represents one operation row in TM_MobileSyncClientSlave. It records which table the operation
 * touches (lTableNameCode), which row through up to three key strings, the operation type, a sync
 * state and an add time, and it is tied to a main record by lSyncMainCode. It also carries a
 * JSONEntityString. EnMobileSync and EnMobileSyncClient both keep lists of these, and the
 * annotated accessors fix each JSON key to the field name.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;

/**
 * 一 对象的介绍信息
 * -----------------------------------------
 * 类名：EnMobileSyncClientSlave
 * 中文名：移动测同步从业务实体
 * 英文名：EnMobileSyncClientSlave
 * 表名：TM_MobileSyncClientSlave
 * 描述：移动测同步从业务实体
 * <p/>
 * 二 功能说明
 * --
 * <p/>
 * 三 注意事项
 * -----------------------------------------
 */
public class EnMobileSyncClientSlave {

    public static String DB_TableName = "TM_MobileSyncClientSlave";

    /**
     * The nine constants cover every field except JSONEntityString.
     */
    public static class ColumnNames {

        /**
         * 表字段：主键
         */
        public static String DB_AutoCode = "AutoCode";
        /**
         * 表字段：同步主表编码
         */
        public static String DB_lSyncMainCode = "lSyncMainCode";
        /**
         * 表字段：表名编码
         */
        public static String DB_lTableNameCode = "lTableNameCode";
        /**
         * 表字段：第1主键
         */
        public static String DB_sTableCode = "sTableCode";
        /**
         * 表字段：添加时间
         */
        public static String DB_dAddTime = "dAddTime";
        /**
         * 表字段：操作类型
         */
        public static String DB_lType = "lType";
        /**
         * 表字段：同步状态
         */
        public static String DB_lSyncState = "lSyncState";
        /**
         * 表字段：第2主键
         */
        public static String DB_sTableCode2 = "sTableCode2";
        /**
         * 表字段：第3主键
         */
        public static String DB_sTableCode3 = "sTableCode3";

        public ColumnNames() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

    }

    /**
     * 主键
     */
    private int AutoCode = 0;

    /**
     * 主键
     */
    @JSONField(name = "AutoCode")
    public int getAutoCode() {
        // Like every int field in this class, AutoCode starts at 0 until it is assigned.
        return AutoCode;
    }

    /**
     * 主键
     */
    @JSONField(name = "AutoCode")
    public void setAutoCode(int autoCode) {
        AutoCode = autoCode;
    }

    /**
     * 同步主表编码
     */
    private int lSyncMainCode = 0;

    /**
     * 同步主表编码
     */
    @JSONField(name = "lSyncMainCode")
    public int getlSyncMainCode() {
        return lSyncMainCode;
    }

    /**
     * 同步主表编码
     */
    @JSONField(name = "lSyncMainCode")
    public void setlSyncMainCode(int lSyncMainCode) {
        this.lSyncMainCode = lSyncMainCode;
    }

    /**
     * 表名编码
     */
    private int lTableNameCode = 0;

    /**
     * 表名编码
     */
    @JSONField(name = "lTableNameCode")
    public int getlTableNameCode() {
        // This has the same name and int type as the table-name code in EnMapCode.
        return lTableNameCode;
    }

    /**
     * 表名编码
     */
    @JSONField(name = "lTableNameCode")
    public void setlTableNameCode(int lTableNameCode) {
        this.lTableNameCode = lTableNameCode;
    }

    /**
     * 第1主键
     */
    private String sTableCode;

    /**
     * 第1主键
     */
    @JSONField(name = "sTableCode")
    public String getsTableCode() {
        return sTableCode;
    }

    /**
     * 第1主键
     */
    @JSONField(name = "sTableCode")
    public void setsTableCode(String sTableCode) {
        // sTableCode2 and sTableCode3 are explicitly initialized to null, the same value Java
        // would give them. A key with only one part therefore leaves both of them null unless they
        // are set.
        this.sTableCode = sTableCode;
    }

    /**
     * 第2主键
     */
    private String sTableCode2 = null;

    /**
     * 第2主键
     */
    @JSONField(name = "sTableCode2")
    public String getsTableCode2() {
        return sTableCode2;
    }

    /**
     * 第2主键
     */
    @JSONField(name = "sTableCode2")
    public void setsTableCode2(String sTableCode2) {
        this.sTableCode2 = sTableCode2;
    }

    /**
     * 第3主键
     */
    private String sTableCode3 = null;

    /**
     * 第3主键
     */
    @JSONField(name = "sTableCode3")
    public String getsTableCode3() {
        return sTableCode3;
    }

    /**
     * 第3主键
     */
    @JSONField(name = "sTableCode3")
    public void setsTableCode3(String sTableCode3) {
        this.sTableCode3 = sTableCode3;
    }

    /**
     * 添加时间
     */
    private Date dAddTime;

    /**
     * 添加时间
     */
    @JSONField(name = "dAddTime")
    public Date getdAddTime() {
        // dAddTime starts as null, and the setter keeps the caller's Date object rather than a
        // copy.
        return dAddTime;
    }

    /**
     * 添加时间
     */
    @JSONField(name = "dAddTime")
    public void setdAddTime(Date dAddTime) {
        this.dAddTime = dAddTime;
    }

    /**
     * 操作类型
     */
    private int lType = 0;

    /**
     * 操作类型
     */
    @JSONField(name = "lType")
    public int getlType() {
        // lType holds the operation kind as a bare int. No values for it are defined in this
        // class, and a row whose type was never set reports 0.
        return lType;
    }

    /**
     * 操作类型
     */
    @JSONField(name = "lType")
    public void setlType(int lType) {
        this.lType = lType;
    }

    /**
     * 同步状态
     */
    private int lSyncState = 0;

    /**
     * 同步状态
     */
    @JSONField(name = "lSyncState")
    public int getlSyncState() {
        // This state belongs to the single operation and is separate from the main record's own
        // lSyncState.
        return lSyncState;
    }

    /**
     * 同步状态
     */
    @JSONField(name = "lSyncState")
    public void setlSyncState(int lSyncState) {
        this.lSyncState = lSyncState;
    }

    /**
     * This is a string that fastjson writes and reads under the key JSONEntityString. It is the
     * only field with no ColumnNames entry.
     */
    private String JSONEntityString = null;

    @JSONField(name = "JSONEntityString")
    public String getJSONEntityString() {
        // The value is returned exactly as stored, with no parsing, so any JSON inside it stays a
        // string here.
        return JSONEntityString;
    }

    @JSONField(name = "JSONEntityString")
    public void setJSONEntityString(String JSONEntityString) {
        this.JSONEntityString = JSONEntityString;
    }

    public EnMobileSyncClientSlave() {
        // The constructor assigns nothing, so every field keeps its initializer value.
        super();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
