/*
 * Reads and writes per-user sync timestamps and a begin/end date range as string key-value pairs
 * through BzUserKeyPairConfig. Each getter looks up one key for the user and parses the stored
 * string with DateHelper.buildDate. It returns null when the key is absent or its value is empty.
 * The setters format a Date and store it under the same key that the matching getter reads, so the
 * key strings must stay identical in both. Timestamps use DateTimeFormat and the range uses
 * DateFormat.
 */
package nd.erp.android.da;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;

import nd.erp.android.bz.BzUserKeyPairConfig;
import nd.erp.android.entity.EnUserKeyPairConfig;
import nd.erp.sdk.util.DateHelper;

public class DaLoginUser {

	public DaLoginUser() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 获取上一次本地与服务器的同步时间
	 */
	public Date getLastSyncToServerDataTime(String userID){
		Date dLastSyncToServerDataTime = null;
		
		EnUserKeyPairConfig enu = BzUserKeyPairConfig.getUserKeyPairConfig(userID, "dLastSyncToServerDataTime");
		if (enu != null) {
			String timeString = enu.getValue();
			if (TextUtils.isEmpty(timeString)) {
				dLastSyncToServerDataTime = null;
			} else {
				dLastSyncToServerDataTime = DateHelper.buildDate(timeString);
			}
		}
		return dLastSyncToServerDataTime;
	}
	
	/**
	 * 设置上一次本地与服务器的同步时间
	 */
	public boolean setLastSyncToServerDataTime(String userID, Date dateTime){
		boolean flag = false;
		try {
			// Any exception from formatting or storing is caught and reported as false instead of
			// being thrown.
			BzUserKeyPairConfig.setUserKeyPairConfig(userID, "dLastSyncToServerDataTime", DateHelper.DateTimeFormat(dateTime));
			flag = true;
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 获取上一次同步的时间
	 */
	public Date getLastSyncTime(String userID){
		Date dLastSyncTime = null;
		
		EnUserKeyPairConfig enu = BzUserKeyPairConfig.getUserKeyPairConfig(userID, "dLastSyncTime");
		if (enu != null) {
			String timeString = enu.getValue();
			if (TextUtils.isEmpty(timeString)) {
				dLastSyncTime = null;
			} else {
				dLastSyncTime = DateHelper.buildDate(timeString);
			}
		}
		return dLastSyncTime;
	}
	/**
	 * 设置上一次同步时间
	 */
	public boolean setLastSyncTime(String userID){
		boolean flag = false;
		try {
			// Stamps the current device time instead of a caller-supplied one, unlike the other
			// two timestamp setters.
			BzUserKeyPairConfig.setUserKeyPairConfig(userID, "dLastSyncTime", DateHelper.DateTimeFormat(new Date()));
			flag = true;
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 获取上一次同步服务器时间
	 */
	public Date getLastSyncDataTime(String userID){
		Date dLastSyncDataTime = null;
		
		EnUserKeyPairConfig enu = BzUserKeyPairConfig.getUserKeyPairConfig(userID, "dLastSyncDataTime");
		if (enu != null) {
			String timeString = enu.getValue();
			if (TextUtils.isEmpty(timeString)) {
				dLastSyncDataTime = null;
			} else {
				dLastSyncDataTime = DateHelper.buildDate(timeString);
			}
		}
		return dLastSyncDataTime;
	}
	
	/**
	 * 设置上一次同步服务器时间
	 */
	public boolean setLastSyncDataTime(String userID, Date dateTime){
		boolean flag = false;
		try {
			BzUserKeyPairConfig.setUserKeyPairConfig(userID, "dLastSyncDataTime", DateHelper.DateTimeFormat(dateTime));
			flag = true;
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 更新时间段
	 */
	public boolean updateTimes(String userID,Date[] times) {
		
		// times must hold at least two entries, begin then end; a shorter array throws, and
		// nothing here catches exceptions, so the true result only means no exception occurred.
		BzUserKeyPairConfig.setUserKeyPairConfig(userID, "dBeginTime", DateHelper.DateFormat(times[0]));
		BzUserKeyPairConfig.setUserKeyPairConfig(userID, "dEndTime", DateHelper.DateFormat(times[1]));
		
		return true;
	}
	
	/**
	 * 获取时间段
	 */
	public String[] getTimes(String userID) {
		
		// Both slots stay null unless both keys exist and the begin value is non-empty; the end
		// value is copied even when it is empty.
		String[] times = new String[2];
		
		EnUserKeyPairConfig enuBegin = BzUserKeyPairConfig.getUserKeyPairConfig(userID, "dBeginTime");
		EnUserKeyPairConfig enuEnd = BzUserKeyPairConfig.getUserKeyPairConfig(userID, "dEndTime");
		
		if((enuBegin != null) && (enuEnd != null)) {
			
			String strBegin = enuBegin.getValue();
			String strEnd = enuEnd.getValue();
			
			if(!TextUtils.isEmpty(strBegin)) {
				times[0] = strBegin;
				times[1] = strEnd;
			}
		}
		
		return times;
	}
}
