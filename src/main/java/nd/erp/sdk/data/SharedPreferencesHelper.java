/*
 * Opens one private preferences file by name and exposes it directly or through a string getter.
 */
package nd.erp.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称打开的偏好存储
 */
public class SharedPreferencesHelper {

	private final SharedPreferences sharedPreferences;

	public SharedPreferencesHelper(Context context, String name) {
		sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	/**
	 * 取字符串值，没有时为空串
	 */
	public String getStringValue(String key) {
		// A key stored as empty text looks the same here as a key that is absent.
		return sharedPreferences.getString(key, "");
	}
}
