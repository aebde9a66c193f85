/*
 * Holds a sync reply made of a list of integer codes under the key FailList and a list of
 * EnMobileSyncServer objects under the key EnMobileSyncServerList. Both lists start as null.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class EnPostSyncBackInfo {
	/**
	 * The field is public as well as behind accessors, so direct field writes and setter calls
	 * reach the same list.
	 */
	public List<Integer> FailList;

	public EnPostSyncBackInfo() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@JSONField(name = "FailList")
	public List<Integer> getFailList() {
		return FailList;
	}
	@JSONField(name = "FailList")
	public void setFailList(List<Integer> failList) {
		FailList = failList;
	}

	public List<EnMobileSyncServer> EnMobileSyncServerList ;

	@JSONField(name = "EnMobileSyncServerList")
	public List<EnMobileSyncServer> getEnMobileSyncServerList() {
		return EnMobileSyncServerList;
	}
	@JSONField(name = "EnMobileSyncServerList")
	public void setEnMobileSyncServerList(
			List<EnMobileSyncServer> enMobileSyncServerList) {
		EnMobileSyncServerList = enMobileSyncServerList;
	}
}
