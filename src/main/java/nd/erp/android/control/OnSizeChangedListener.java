/*
 * Callback that NDScollView invokes with the new and old width and height after its size changes.
 */
package nd.erp.android.control;

public interface OnSizeChangedListener {
	void OnSizeChanged(int w, int h, int oldw, int oldh);
}
