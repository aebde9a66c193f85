/*
 * Represents one row of TM_MobileSyncClientPerson, linking a person code and add time to a sync
 * main record through lSyncMainCode. EnMobileSyncClient holds these in its SyncPersonCodeList.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;

/**
 * 一 对象的介绍信息
 * -----------------------------------------
 * 类名：EnMobileSyncClientPerson
 * 中文名：移动端同步子表
 * 英文名：EnMobileSyncClientPerson
 * 表名：TM_MobileSyncClientPerson
 * 描述：移动端同步子表
 *
 * 二 功能说明
 * --
 *
 * 三 注意事项
 * -----------------------------------------
 */
public class EnMobileSyncClientPerson {

	public static String DB_TableName = "TM_MobileSyncClientPerson";
	
	/**
	 * Unlike EnMapCode's constants, these include AutoCode, so each of the four fields has a
	 * column name.
	 */
	public static class ColumnNames{
		
		/**
		*自动编号
		 */
		public static String DB_AutoCode="AutoCode";

		/**
		*主表ID
		 */
		public static String DB_lSyncMainCode="lSyncMainCode";

		/**
		*用户编号
		 */
		public static String DB_sPersonCode="sPersonCode";

		/**
		*添加时间
		 */
		public static String DB_dAddTime="dAddTime";

		public ColumnNames(){
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
	}
	
	public EnMobileSyncClientPerson(){
		super();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	};
	/**
	*自动编号
	*/
	private int AutoCode = 0;
	/**
	*自动编号
	*/
	@JSONField(name="AutoCode")
	public int getAutoCode(){
		// AutoCode and lSyncMainCode are ints that start at 0, while sPersonCode and dAddTime
		// start as null.
		return AutoCode;
	};
	/**
	*自动编号
	*/
	@JSONField(name="AutoCode")
	public void setAutoCode(int AutoCode){
		this.AutoCode=AutoCode;
	};
	/**
	*主表ID
	*/
	private int lSyncMainCode = 0;
	/**
	*主表ID
	*/
	@JSONField(name="lSyncMainCode")
	public int getlSyncMainCode(){
		// This number links the row to a main record with the same lSyncMainCode. Nothing in this
		// class checks that such a record exists.
		return lSyncMainCode;	
	};
	/**
	*主表ID
	*/
	@JSONField(name="lSyncMainCode")
	public void setlSyncMainCode(int lSyncMainCode){
		this.lSyncMainCode=lSyncMainCode;
	};
	/**
	*用户编号
	*/
	private String sPersonCode;
	/**
	*用户编号
	*/
	@JSONField(name="sPersonCode")
	public String getsPersonCode(){
		return sPersonCode;	
	};
	/**
	*用户编号
	*/
	@JSONField(name="sPersonCode")
	public void setsPersonCode(String sPersonCode){
		this.sPersonCode=sPersonCode;
	};
	/**
	*添加时间
	*/
	private Date dAddTime ;
	/**
	*添加时间
	*/
	@JSONField(name="dAddTime")
	public Date getdAddTime(){
		return dAddTime;	
	};
	/**
	*添加时间
	*/
	@JSONField(name="dAddTime")
	public void setdAddTime(Date dAddTime){
		// The setter stores the Date object itself, so changing that Date afterwards changes this
		// row too.
		this.dAddTime=dAddTime;
	};
	
}
