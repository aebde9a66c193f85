/*
 * A single callback for when a progress dialog is cancelled.
 */
package retrofit.http.progress;

/**
 * 进度框被取消时的回调
 */
public interface ProgressCancelListener {
	void onCancelProgress();
}
