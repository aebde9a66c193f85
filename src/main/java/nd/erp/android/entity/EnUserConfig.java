/*
 * Holds one user's settings row for the TM_UserConfig table: a load mode code, a begin and an end
 * time, the time the row was added, and a default project value. Each field goes through fastjson
 * under a key equal to its name, and ColumnNames lists the same names as constants. No method
 * parses or validates the values.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;

public class EnUserConfig {
	public static String DB_TableName = "TM_UserConfig";
	private int AutoCode;
	private String UserID;
	/**
	 * An int code with no range check; it reads 0 until set.
	 */
	private int LoadMode;
	/**
	 * BeginTime and EndTime are plain strings, so no time format is enforced or parsed here,
	 * unlike AddTime, which is a Date that fastjson converts.
	 */
	private String BeginTime;
	private String EndTime;
	private Date AddTime;
	private String DefaultXm;

	public EnUserConfig() {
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

	@JSONField(name = "UserID")
	public String getUserID() {
		return UserID;
	}

	@JSONField(name = "UserID")
	public void setUserID(String value) {
		UserID = value;
	}

	@JSONField(name = "LoadMode")
	public int getLoadMode() {
		return LoadMode;
	}

	@JSONField(name = "LoadMode")
	public void setLoadMode(int value) {
		LoadMode = value;
	}

	@JSONField(name = "BeginTime")
	public String getBeginTime() {
		return BeginTime;
	}

	@JSONField(name = "BeginTime")
	public void setBeginTime(String value) {
		BeginTime = value;
	}

	@JSONField(name = "EndTime")
	public String getEndTime() {
		return EndTime;
	}

	@JSONField(name = "EndTime")
	public void setEndTime(String value) {
		EndTime = value;
	}

	@JSONField(name = "AddTime")
	public Date getAddTime() {
		return AddTime;
	}

	@JSONField(name = "AddTime")
	public void setAddTime(Date value) {
		AddTime = value;
	}

	@JSONField(name = "DefaultXm")
	public String getDefaultXm() {
		return DefaultXm;
	}

	@JSONField(name = "DefaultXm")
	public void setDefaultXm(String value) {
		DefaultXm = value;
	}
	
	
	public static class ColumnNames {
		public static String DB_AutoCode = "AutoCode";
		public static String DB_UserID = "UserID";
		public static String DB_LoadMode = "LoadMode";
		public static String DB_BeginTime = "BeginTime";
		public static String DB_EndTime = "EndTime";
		public static String DB_AddTime = "AddTime";
		public static String DB_DefaultXm = "DefaultXm";

		public ColumnNames() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
}
