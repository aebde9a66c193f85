/*
 * Carries one detail row of a mobile sync record between JSON and the TM_MobileSyncServerSlave
 * table. Each private field has a getter and setter pair whose fastjson JSONField name equals the
 * field name, so a JSON object maps key for key onto the fields. The nested ColumnNames class
 * holds the same names as string constants, so renaming a field means changing its two JSONField
 * names and its constant together. No method checks or converts values: whatever is set is
 * returned unchanged.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;
import java.util.List;

public class EnMobileSyncServerSlave {
	/**
	 * Static, so one table name is shared by every instance rather than stored per row.
	 */
	public static String DB_TableName = "TM_MobileSyncServerSlave";

    /**
     * Primitive int fields such as this one start at 0, so a new object and one read from JSON
     * that lacks the key hold the same value.
     */
    private int AutoCode;

    private int lSyncMainCode;

    private int lTableNameCode;

    private String sTableCode;

    /**
     * Kept as a java.util.Date, so fastjson converts between the JSON date value and this object;
     * it stays null until set.
     */
    private Date dAddTime ;

    private int lType;

    /**
     * Holds the state codes described at getlSyncState; as a primitive int it reads 0 when never
     * set, which is the same value as the not-yet-synced code.
     */
    private int lSyncState;

    private String sTableCode2;

    private String sTableCode3;
    
    /**
     * Holds a list of strings under the JSON key Sqls; it is the only field with no matching
     * constant in ColumnNames, and it stays null until setSqls is called.
     */
    private List<String> Sqls; 

    public EnMobileSyncServerSlave() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Both accessors carry the same JSONField name, so reading and writing JSON use one key; the
     * setter stores the caller's list itself, so later edits to that list show up here.
     */
    @JSONField(name = "Sqls")
    public List<String> getSqls() {
		return Sqls;
	}
    @JSONField(name = "Sqls")
	public void setSqls(List<String> sqls) {
		Sqls = sqls;
	}

    /// <summary>
    /// 自增列
    /// </summary>
    @JSONField(name = "AutoCode")
    public int getAutoCode()
    {
        return AutoCode;
    }
    @JSONField(name = "AutoCode")
    public void setAutoCode(int value)
    {
         AutoCode = value;
    }

    /// <summary>
    /// TM_MobileSyncServer自增列Autocode
    /// </summary>
    @JSONField(name = "lSyncMainCode")
    public int getlSyncMainCode()
    {
        return lSyncMainCode;
    }
    @JSONField(name = "lSyncMainCode")
    public void setlSyncMainCode(int value)
    {
         lSyncMainCode = value;
    }

    /// <summary>
    /// 具体表名
    /// </summary>
    @JSONField(name = "lTableNameCode")
    public int getlTableNameCode()
    {
        return lTableNameCode;
    }
    @JSONField(name = "lTableNameCode")
    public void setlTableNameCode(int value)
    {
         lTableNameCode = value;
    }

    /// <summary>
    /// 可唯一标识改条记录
    /// </summary>
    @JSONField(name = "sTableCode")
    public String getsTableCode()
    {
        return sTableCode;
    }
    @JSONField(name = "sTableCode")
    public void setsTableCode(String value)
    {
         sTableCode = value;
    }

    /// <summary>
    /// 记录添加时间
    /// </summary>
    @JSONField(name = "dAddTime")
    public Date getdAddTime()
    {
        return dAddTime;
    }
    @JSONField(name = "dAddTime")
    public void setdAddTime(Date value)
    {
         dAddTime = value;
    }

    /// <summary>
    /// 相应的操作类型 增加、删除、修改
    /// </summary>
    @JSONField(name = "lType")
    public int getlType()
    {
        return lType;
    }
    @JSONField(name = "lType")
    public void setlType(int value)
    {
         lType = value;
    }

    /// <summary>
    /// 0未同步，1同步成功，2同步失败
    /// </summary>
    @JSONField(name = "lSyncState")
    public int getlSyncState()
    {
        return lSyncState;
    }
    @JSONField(name = "lSyncState")
    public void setlSyncState(int value)
    {
         lSyncState = value;
    }

    /// <summary>
    /// 可唯一标识改条记录 相应的表中的operatetype
    /// </summary>
    @JSONField(name = "sTableCode2")
    public String getsTableCode2()
    {
        return sTableCode2;
    }
    @JSONField(name = "sTableCode2")
    public void setsTableCode2(String value)
    {
         sTableCode2 = value;
    }


    @JSONField(name = "sTableCode3")
    public String getsTableCode3()
    {
        return sTableCode3;
    }
    @JSONField(name = "sTableCode3")
    public void setsTableCode3(String value) {
        this.sTableCode3 = value;
    }

    /**
     * String constants, one per stored field except Sqls, each spelled exactly like the matching
     * JSONField name.
     */
    public static class ColumnNames
    {
        /// <summary>
        /// 自增列
        /// </summary>
		public static String DB_AutoCode = "AutoCode";
        /// <summary>
        /// TM_MobileSyncServer自增列Autocode
        /// </summary>
        public static String DB_lSyncMainCode = "lSyncMainCode";
        /// <summary>
        /// 具体表名
        /// </summary>
        public static String DB_lTableNameCode = "lTableNameCode";
        /// <summary>
        /// 可唯一标识改条记录
        /// </summary>
        public static String DB_sTableCode = "sTableCode";
        /// <summary>
        /// 记录添加时间
        /// </summary>
        public static String DB_dAddTime = "dAddTime";
        /// <summary>
        /// 相应的操作类型 增加、删除、修改
        /// </summary>
        public static String DB_lType = "lType";

        /**
         * These three constants have no description; they match the field names lSyncState,
         * sTableCode2 and sTableCode3.
         */
        public static String DB_lSyncState = "lSyncState";

        public static String DB_sTableCode2 = "sTableCode2";

        public static String DB_sTableCode3 = "sTableCode3";

        public ColumnNames() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
