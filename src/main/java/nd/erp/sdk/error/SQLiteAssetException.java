/*
 * Subclass of SQLiteException that code can throw and catch on its own, with or without a message.
 */
package nd.erp.sdk.error;

import android.database.sqlite.SQLiteException;

import com.nd.sdp.imapp.fix.Hack;

public class SQLiteAssetException extends SQLiteException {
	
	public SQLiteAssetException() {
		super();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public SQLiteAssetException(String error) {
		super(error);
	}
}
