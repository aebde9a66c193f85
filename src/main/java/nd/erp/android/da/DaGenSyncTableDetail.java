/*
 * Exposes lookups of sync table detail entities by filter or by code; each returns null whatever
 * its arguments, and the constructor has no runtime effect.
 */
package nd.erp.android.da;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import nd.erp.android.entity.EnSyncTableDetail;

public class DaGenSyncTableDetail {

	public DaGenSyncTableDetail() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public List<EnSyncTableDetail> GetModelList(String strWhere,String[] selectionArgs) {
		List<EnSyncTableDetail> list = null;
		
		return list;
	}

	public EnSyncTableDetail GetModelByCode(int lTableNameCode) {
		return null;
	}

}
