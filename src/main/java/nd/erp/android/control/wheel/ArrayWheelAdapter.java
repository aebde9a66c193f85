/*
 * Wheel adapter backed by an array. getItem reuses the given view if it is a TextView or creates a
 * new one, styles it through configureTextView, and sets its text. Indices out of range give null,
 * which WheelView treats as a missing neighbour. Null elements show as empty text.
 */
package nd.erp.android.control.wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 以数组为数据的滚轮适配器，每项一个文字
 */
public class ArrayWheelAdapter<T> {

	private static final int DEFAULT_TEXT_SIZE = 18;

	protected final Context context;
	private final T[] items;
	private int textSize = DEFAULT_TEXT_SIZE;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		// Out of range gives null, while a null element inside the range gives empty text.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			return item == null ? "" : item.toString();
		}
		return null;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * 文字项的外观，子类可再调整
	 */
	protected void configureTextView(TextView view) {
		view.setGravity(Gravity.CENTER);
		// The size is in sp, so it follows the user's font scale. A new setTextSize affects only
		// views made or reused after it.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setLines(1);
	}

	public View getItem(int index, View cachedView, ViewGroup parent) {
		if (index < 0 || index >= items.length) {
			return null;
		}
		// A cached view that is not a TextView is ignored and a new one is made.
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		configureTextView(view);
		view.setText(getItemText(index));
		return view;
	}
}
