/*
 * Exposes lookups of sync table name entities by filter or by code; each returns null for any
 * arguments, and the constructor has no runtime effect.
 */
package nd.erp.android.da;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import nd.erp.android.entity.EnSyncTableName;

public class DaGenSyncTableName {

	public DaGenSyncTableName() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public List<EnSyncTableName> GetModelList(String strWhere,String[] selectionArgs) {

		List<EnSyncTableName> list = null;

		return list;
	}

	public EnSyncTableName GetModelByCode(int lTableNameCode) {
		return null;
	}

}
