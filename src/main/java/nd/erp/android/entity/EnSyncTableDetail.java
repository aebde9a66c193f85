/*
 * Describes one column of a synced table: its name, whether it is a primary key or an identity
 * column, the table code it belongs to, and an optional foreign table and column. Values pass
 * through fastjson under keys equal to the field names. ColumnNames gives the same names as
 * constants for the TM_SyncTableDetail table. Nothing ties the flags together or checks them; they
 * are stored exactly as set.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

public class EnSyncTableDetail {
	public static String DB_TableName = "TM_SyncTableDetail";
	private int AutoCode;
	private String ColumnName;
	/**
	 * Flags such as this one and IsIdentity are ints, not booleans, so any integer can be stored;
	 * both read 0 until set.
	 */
	private int IsPrimaryKey;
	/**
	 * Uses the same key name, lTableNameCode, as EnSyncTableName and EnMobileSyncServerSlave.
	 */
	private int lTableNameCode;
	private String sForeignTableCode;
	private String sForeignColumnName;
	private int IsIdentity;

	public EnSyncTableDetail() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@JSONField(name = "AutoCode")
	public int getAutoCode() {
		return AutoCode;
	}

	@JSONField(name = "AutoCode")
	public void setAutoCode(int value) {
		AutoCode = value;
	}

	@JSONField(name = "ColumnName")
	public String getColumnName() {
		return ColumnName;
	}

	@JSONField(name = "ColumnName")
	public void setColumnName(String value) {
		ColumnName = value;
	}

	@JSONField(name = "IsPrimaryKey")
	public int getIsPrimaryKey() {
		return IsPrimaryKey;
	}

	@JSONField(name = "IsPrimaryKey")
	public void setIsPrimaryKey(int value) {
		IsPrimaryKey = value;
	}

	@JSONField(name = "lTableNameCode")
	public int getlTableNameCode() {
		return lTableNameCode;
	}

	@JSONField(name = "lTableNameCode")
	public void setlTableNameCode(int value) {
		lTableNameCode = value;
	}

	@JSONField(name = "sForeignTableCode")
	public String getsForeignTableCode() {
		return sForeignTableCode;
	}

	@JSONField(name = "sForeignTableCode")
	public void setsForeignTableCode(String value) {
		sForeignTableCode = value;
	}

	@JSONField(name = "sForeignColumnName")
	public String getsForeignColumnName() {
		return sForeignColumnName;
	}

	@JSONField(name = "sForeignColumnName")
	public void setsForeignColumnName(String value) {
		sForeignColumnName = value;
	}

	@JSONField(name = "IsIdentity")
	public int getIsIdentity() {
		return IsIdentity;
	}

	@JSONField(name = "IsIdentity")
	public void setIsIdentity(int value) {
		IsIdentity = value;
	}

	public static class ColumnNames {
		public static String DB_AutoCode = "AutoCode";
		public static String DB_ColumnName = "ColumnName";
		public static String DB_IsPrimaryKey = "IsPrimaryKey";
		public static String DB_lTableNameCode = "lTableNameCode";
		public static String DB_sForeignTableCode = "sForeignTableCode";
		public static String DB_sForeignColumnName = "sForeignColumnName";
		public static String DB_IsIdentity = "IsIdentity";

		public ColumnNames() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
}
