/*
 * Represents a server-side sync main record for TM_MobileSyncServer. It has the same five scalar
 * fields and column names as EnMobileSyncClient. Instead of the client's three child lists, it
 * holds one list of EnMobileSyncServerSlave under the JSON key SlaveList.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;
import java.util.List;

/**
 * 一 对象的介绍信息
 * -----------------------------------------
 * 类名：EnMobileSyncServer
 * 中文名：服务端同步记录
 * 英文名：EnMobileSyncServer
 * 表名：TM_MobileSyncServer
 * 描述：服务端同步记录
 *
 * 二 功能说明
 * --
 *
 * 三 注意事项
 * -----------------------------------------
 */
public class EnMobileSyncServer {
	
	public static String DB_TableName = "TM_MobileSyncServer";
	
	/**
	 * There are five constants, one for each scalar field, and none for SlaveList.
	 */
	public static class ColumnNames{
		
		/**
		*同步编码
		 */
		public static String DB_lSyncMainCode="lSyncMainCode";

		/**
		*添加时间
		 */
		public static String DB_dAddTime="dAddTime";

		/**
		*同步状态
		 */
		public static String DB_lSyncState="lSyncState";

		/**
		*用户编码
		 */
		public static String DB_sPersonCode="sPersonCode";

		/**
		*同步类型
		 */
		public static String DB_lSyncType="lSyncType";

		public ColumnNames(){
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
	}
	
	public EnMobileSyncServer(){
		// super() only calls Object's constructor, and nothing else is initialized here.
		super();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	};
	/**
	*同步编码
	*/
	private int lSyncMainCode;
	/**
	*同步编码
	*/
	@JSONField(name="lSyncMainCode")
	public int getlSyncMainCode(){
		// The int fields have no initializers here, but Java still starts them at 0. They
		// therefore read the same as the client entity's explicit zeros.
		return lSyncMainCode;	
	};
	/**
	*同步编码
	*/
	@JSONField(name="lSyncMainCode")
	public void setlSyncMainCode(int lSyncMainCode){
		this.lSyncMainCode=lSyncMainCode;
	};
	/**
	*添加时间
	*/
	private Date dAddTime;
	/**
	*添加时间
	*/
	@JSONField(name="dAddTime")
	public Date getdAddTime(){
		// dAddTime and sPersonCode start as null.
		return dAddTime;	
	};
	/**
	*添加时间
	*/
	@JSONField(name="dAddTime")
	public void setdAddTime(Date dAddTime){
		this.dAddTime=dAddTime;
	};
	/**
	*同步状态
	*/
	private int lSyncState;
	/**
	*同步状态
	*/
	@JSONField(name="lSyncState")
	public int getlSyncState(){
		return lSyncState;	
	};
	/**
	*同步状态
	*/
	@JSONField(name="lSyncState")
	public void setlSyncState(int lSyncState){
		this.lSyncState=lSyncState;
	};
	/**
	*用户编码
	*/
	private String sPersonCode;
	/**
	*用户编码
	*/
	@JSONField(name="sPersonCode")
	public String getsPersonCode(){
		return sPersonCode;	
	};
	/**
	*用户编码
	*/
	@JSONField(name="sPersonCode")
	public void setsPersonCode(String sPersonCode){
		this.sPersonCode=sPersonCode;
	};
	/**
	*同步类型
	*/
	private int lSyncType;
	/**
	*同步类型
	*/
	@JSONField(name="lSyncType")
	public int getlSyncType(){
		// lSyncType and lSyncState have no values defined in this class; they pass through JSON as
		// plain numbers.
		return lSyncType;	
	};
	/**
	*同步类型
	*/
	@JSONField(name="lSyncType")
	public void setlSyncType(int lSyncType){
		this.lSyncType=lSyncType;
	};
	/**
	*移动从表同步记录 从表
	*/
	private List<EnMobileSyncServerSlave> SlaveList;

	/**
	*移动从表同步记录 从表
	*/
	@JSONField(name="SlaveList")
	public List<EnMobileSyncServerSlave> getSlaveList() {
		// The list starts as null, and the getter never creates one, so callers that iterate it
		// must handle null.
		return SlaveList;
	}

	/**
	*移动从表同步记录 从表
	*/
	@JSONField(name="SlaveList")
	public void setSlaveList(List<EnMobileSyncServerSlave> slaveList) {
		// The setter keeps the caller's list reference rather than copying the list.
		SlaveList = slaveList;
	}
}
