/*
 * Pairs a user id with a project code and a count. Each value is read from and written to JSON
 * under a key equal to its field name, and ColumnNames repeats those names as constants for the
 * OftenProject table.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

public class EnOftenProject {
	public static String DB_TableName = "OftenProject";
	private String sUserID;
	private String sXmCode;
	/**
	 * Set to 0 explicitly, which is also the default for an int, so a new record starts with a
	 * zero count.
	 */
	private int lNum = 0;

	public EnOftenProject() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@JSONField(name = "sUserID")
	public String getsUserID() {
		return sUserID;
	}

	@JSONField(name = "sUserID")
	public void setsUserID(String value) {
		this.sUserID = value;
	}

	@JSONField(name = "sXmCode")
	public String getsXmCode() {
		return sXmCode;
	}

	@JSONField(name = "sXmCode")
	public void setsXmCode(String value) {
		this.sXmCode = value;
	}

	@JSONField(name = "lNum")
	public int getlNum() {
		return lNum;
	}

	@JSONField(name = "lNum")
	public void setlNum(int value) {
		this.lNum = value;
	}

	public static class ColumnNames {
		public static String DB_sUserID = "sUserID";
		public static String DB_sXmCode = "sXmCode";
		public static String DB_lNum = "lNum";

		public ColumnNames() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
}
