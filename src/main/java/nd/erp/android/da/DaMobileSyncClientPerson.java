/*
 * Declares data-access methods for sync person entities, but none touches storage: addPerson
 * returns 0, and both list lookups return null for every argument.
 */
package nd.erp.android.da;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import nd.erp.android.entity.EnMobileSyncClientPerson;

/**
 * 手机端移动同步人员表
 */
public class DaMobileSyncClientPerson {
	private static final String TAG = "ERPMobile_DaMobileSyncClientPerson";
	
	public DaMobileSyncClientPerson() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public int addPerson(EnMobileSyncClientPerson md){
		
		int iResult = 0;
		
		return iResult;
	}
	
	public List<EnMobileSyncClientPerson> GetModelList(String strWhere,String[] selectionArgs){
		List<EnMobileSyncClientPerson> list = null;
		
		return list;
	}
	
	public List<EnMobileSyncClientPerson> GetModelBylSyncMainCode(int lSyncMainCode){
		return null;
	}
}
