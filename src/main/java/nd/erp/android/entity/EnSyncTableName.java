/*
 * Holds one entry of the TM_SyncTableName table: an auto number, an integer table code and a table
 * name string. Each getter and setter pair shares a JSONField name equal to its field, and
 * ColumnNames repeats those names as constants. The same lTableNameCode key also appears in
 * EnSyncTableDetail and EnMobileSyncServerSlave.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

public class EnSyncTableName {
	public static String DB_TableName = "TM_SyncTableName";
	private int AutoCode;
	private int lTableNameCode;
	private String TableName;

	public EnSyncTableName() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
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
    /// 要同步的表名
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
    /// 要同步的表名
    /// </summary>
	@JSONField(name = "TableName")
	public String getTableName() {
		return TableName;
	}
	@JSONField(name = "TableName")
	public void setTableName(String tableName) {
		TableName = tableName;
	}
	 

    public static class ColumnNames
    {
        /// <summary>
        /// 自增列
        /// </summary>
		public static String DB_AutoCode = "AutoCode";
        /// <summary>
        /// 要同步的表名
        /// </summary>
        public static String DB_lTableNameCode = "lTableNameCode";
        /// <summary>
        /// 要同步的表名
        /// </summary>
        public static String DB_TableName = "TableName";

        public ColumnNames() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
