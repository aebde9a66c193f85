/*
 * Callback with bytes downloaded so far, the total and the latest increment.
 */
package nd.erp.android.util.net;

public interface DownloadProgressListener {
	
	void transferred(long downloaded, long total, long delta);
	
}
