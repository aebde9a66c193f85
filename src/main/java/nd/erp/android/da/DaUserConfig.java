/*
 * Declares user configuration lookups and a setter that do no work: both getters return null, and
 * setUserConfig returns 0 for any input.
 */
package nd.erp.android.da;

import com.nd.sdp.imapp.fix.Hack;

import nd.erp.android.entity.EnUserConfig;

public class DaUserConfig {

	private static final String TAG = "ERPMobile_DaUserConfig";

	public DaUserConfig() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public EnUserConfig getERPUserConfig(String userID) {
		return null;
	}

	public int setUserConfig(EnUserConfig en) {
		return 0;
	}

	public EnUserConfig getUserConfig(String userID) {
		return null;
	}
}
