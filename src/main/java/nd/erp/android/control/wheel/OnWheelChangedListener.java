/*
 * Called by WheelView after its current item changes, with the old and new index.
 */
package nd.erp.android.control.wheel;

/**
 * 滚轮当前项改变时的回调
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
