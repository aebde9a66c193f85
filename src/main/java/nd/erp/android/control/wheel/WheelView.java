/*
 * Shows three adapter views in a column, the current item in full with faded neighbours, and moves
 * the current item one step for each item height dragged. Every change of adapter, cycling, item
 * padding or current item rebuilds all children from the adapter. A change of current item then
 * notifies each listener with the old and new index.
 */
package nd.erp.android.control.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖向显示当前项及上下各一项，上下拖动逐项切换；可循环
 */
public class WheelView extends LinearLayout {

	/**
	 * rebuild shows the offsets -1, 0 and +1 from this count.
	 */
	private static final int VISIBLE_ITEMS = 3;

	private ArrayWheelAdapter<?> adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private int itemPadding = 0;
	private float lastY;
	/**
	 * Drag in pixels not yet turned into steps; positive means the finger moved down.
	 */
	private float dragged;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		rebuild();
	}

	public ArrayWheelAdapter<?> getViewAdapter() {
		return adapter;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		rebuild();
	}

	public boolean isCyclic() {
		return cyclic;
	}

	/**
	 * 每项上下的留白（像素）
	 */
	public void setPadding(int padding) {
		// Applied by rebuild as each item's top and bottom padding; the wheel's own padding is
		// left as it was.
		this.itemPadding = padding;
		rebuild();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设当前项；超出范围时循环滚轮绕回，不循环的滚轮不变
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// With 5 items, -7 becomes -2 and then 3, and 12 becomes 12 % 5 = 2.
			while (index < 0) {
				index += count;
			}
			index %= count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuild();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	private void rebuild() {
		removeAllViews();
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		// Clamps an index left too high by a smaller adapter, e.g. 7 with 4 items becomes 3,
		// without telling listeners.
		if (currentItem >= count) {
			currentItem = count - 1;
		}
		for (int offset = -(VISIBLE_ITEMS / 2); offset <= VISIBLE_ITEMS / 2; offset++) {
			int index = currentItem + offset;
			if (cyclic && count > 0) {
				// With 5 items and current 0, offset -1 gives ((-1 % 5) + 5) % 5 = 4, the last
				// item.
				index = ((index % count) + count) % count;
			}
			View item = adapter.getItem(index, null, this);
			if (item == null) {
				// A missing neighbour (first or last item of a wheel that doesn't cycle) is filled by
				// the current item, unseen, so that the filler takes one item's height.
				item = adapter.getItem(currentItem, null, this);
				item.setVisibility(INVISIBLE);
			}
			item.setPadding(0, itemPadding, 0, itemPadding);
			item.setAlpha(offset == 0 ? 1f : 0.4f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				dragged = 0;
				return true;
			case MotionEvent.ACTION_MOVE:
				dragged += event.getY() - lastY;
				lastY = event.getY();
				// Read once before stepping, since setCurrentItem replaces the children; 1 when
				// there are no children or they have no height yet.
				int step = getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? getChildAt(0).getHeight() : 1;
				// With a step of 40, a 95-pixel drag down moves back two items and leaves 15. The
				// loop also ends at either end of a wheel that doesn't cycle, as dragged shrinks
				// even when the index stays.
				while (Math.abs(dragged) >= step) {
					// Dragging down brings the earlier item into the middle.
					setCurrentItem(currentItem + (dragged > 0 ? -1 : 1));
					dragged += dragged > 0 ? -step : step;
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
