/*
 * ListView that always allows overscroll and caps vertical overscroll at 50 dp, converted to
 * pixels once using the screen density. overScrollBy puts that cap in place of the vertical limit
 * the framework passes and leaves every other argument unchanged.
 */
package nd.erp.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可弹性越界滚动的列表：拉过顶部或底部时可多滚出一段，松手后回弹
 */
public class ElasticListView extends ListView {

	private static final int MAX_OVERSCROLL_DIP = 50;
	private final int maxOverScroll;

	public ElasticListView(Context context) {
		this(context, null);
	}

	public ElasticListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Example: at density 2.0 the cap is 100 px; the int cast drops any fraction.
		maxOverScroll = (int) (MAX_OVERSCROLL_DIP * context.getResources().getDisplayMetrics().density);
		setOverScrollMode(OVER_SCROLL_ALWAYS);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScroll, isTouchEvent);
	}
}
