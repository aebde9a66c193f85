/*
 * Represents a client-side sync main record for the TM_MobileSyncClient table: a sync code, add
 * time, state, person code and type. It also holds three child lists, for person rows, slave
 * operation rows and code mappings. EnMobileSyncClientPerson and EnMobileSyncClientSlave each have
 * an lSyncMainCode field of the same int type as this record's code. The static names serve
 * database code, and the annotated accessors fix the JSON keys.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;
import java.util.List;

/**
 * 一 对象的介绍信息
 * -----------------------------------------
 * 类名：EnMobileSyncClient
 * 中文名：移动测同步主业务实体
 * 英文名：EnMobileSyncClient
 * 表名：TM_MobileSyncClient
 * 描述：移动测同步主业务实体
 *
 * 二 功能说明
 * --
 *
 * 三 注意事项
 * -----------------------------------------
 */
public class EnMobileSyncClient {

    public static String DB_TableName = "TM_MobileSyncClient";

    /**
     * There are constants for the five scalar fields and none for the three lists.
     */
    public static class ColumnNames {

        /**
         * 表字段：同步编码
         */
        public static String DB_lSycnMainCode = "lSycnMainCode";
        /**
         * 表字段：添加时间
         */
        public static String DB_dAddTime = "dAddTime";
        /**
         * 表字段：同步状态
         */
        public static String DB_lSyncState = "lSyncState";
        /**
         * 表字段：用户编码
         */
        public static String DB_sPersonCode = "sPersonCode";
        /**
         * 表字段：同步类型
         */
        public static String DB_lSyncType = "lSyncType";

        public ColumnNames() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

    }

    /**
     *同步编码
     */
    private int lSyncMainCode = 0;
    /**
     *同步编码
     */
    @JSONField(name="lSyncMainCode")
    public int getlSyncMainCode() {
        return lSyncMainCode;
    }
    /**
     *同步编码
     */
    @JSONField(name="lSyncMainCode")
    public void setlSyncMainCode(int lSyncMainCode) {
        this.lSyncMainCode = lSyncMainCode;
    }

    /**
     *添加时间
     */
    private Date dAddTime;
    /**
     *添加时间
     */
    @JSONField(name="dAddTime")
    public Date getdAddTime() {
        // dAddTime starts as null, unlike the int fields, which start at 0.
        return dAddTime;
    }
    /**
     *添加时间
     */
    @JSONField(name="dAddTime")
    public void setdAddTime(Date dAddTime) {
        this.dAddTime = dAddTime;
    }

    /**
     *同步状态
     */
    private int lSyncState = 0;
    /**
     *同步状态
     */
    @JSONField(name="lSyncState")
    public int getlSyncState() {
        // State and type are plain ints, and no constants for their values are defined here.
        return lSyncState;
    }
    /**
     *同步状态
     */
    @JSONField(name="lSyncState")
    public void setlSyncState(int lSyncState) {
        this.lSyncState = lSyncState;
    }

    /**
     *用户编码
     */
    private String sPersonCode;
    /**
     *用户编码
     */
    @JSONField(name="sPersonCode")
    public String getsPersonCode() {
        return sPersonCode;
    }
    /**
     *用户编码
     */
    @JSONField(name="sPersonCode")
    public void setsPersonCode(String sPersonCode) {
        this.sPersonCode = sPersonCode;
    }

    /**
     *同步类型
     */
    private int lSyncType = 0;
    /**
     *同步类型
     */
    @JSONField(name="lSyncType")
    public int getlSyncType() {
        return lSyncType;
    }
    /**
     *同步类型
     */
    @JSONField(name="lSyncType")
    public void setlSyncType(int lSyncType) {
        this.lSyncType = lSyncType;
    }

    /**
    *对象业务实体 从表
    */
    private List<EnMobileSyncClientPerson> SyncPersonCodeList;

    /**
    *对象业务实体 从表
    */
    @JSONField(name="SyncPersonCodeList")
    public List<EnMobileSyncClientPerson> getSyncPersonCodeList() {
        // All three lists start as null, and no getter creates a list, so callers must check for
        // null before iterating.
        return SyncPersonCodeList;
    }

    /**
    *对象业务实体 从表
    */
    @JSONField(name="SyncPersonCodeList")
    public void setSyncPersonCodeList(List<EnMobileSyncClientPerson> syncPersonCodeList) {
        // The list setters store the caller's list, so later changes to that list show through
        // this record.
        SyncPersonCodeList = syncPersonCodeList;
    }

    /**
    *移动测同步从业务实体 从表
    */
    private List<EnMobileSyncClientSlave> EnMobileSyncClientSlaveList;

    /**
    *移动测同步从业务实体 从表
    */
    @JSONField(name="EnMobileSyncClientSlaveList")
    public List<EnMobileSyncClientSlave> getEnMobileSyncClientSlaveList() {
        // This list uses the same element type that EnMobileSync keeps in its operation list.
        return EnMobileSyncClientSlaveList;
    }

    /**
    *移动测同步从业务实体 从表
    */
    @JSONField(name="EnMobileSyncClientSlaveList")
    public void setEnMobileSyncClientSlaveList(List<EnMobileSyncClientSlave> enMobileSyncClientSlaveList) {
        EnMobileSyncClientSlaveList = enMobileSyncClientSlaveList;
    }

    /**
     * 对象业务实体映射 从表
     */
    private List<EnMapCode> EnMapCodeList;

    /**
     * 对象业务实体映射 从表
     */
    @JSONField(name = "EnMapCodeList")
    public List<EnMapCode> getEnMapCodeList() {
        // EnMapCode rows are serialized under the JSON key EnMapCodeList, separate from the slave
        // operations.
        return EnMapCodeList;
    }

    /**
     * 对象业务实体映射 从表
     */
    @JSONField(name = "EnMapCodeList")
    public void setEnMapCodeList(List<EnMapCode> enMapCodeList) {
        EnMapCodeList = enMapCodeList;
    }

    public EnMobileSyncClient() {
        // super() is just Object's constructor, so every field keeps its initial value: 0 for ints
        // and null for references.
        super();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    ;

}
