/*
 * A grid layout manager with auto-measure on, so a wrap_content RecyclerView takes the height of
 * its rows, and with vertical scrolling off, so the enclosing view does the scrolling.
 */
package nd.sdp.elearning.studytasks.widget.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动页面中的网格：高度随内容，不自己滚动。
 */
public class WrappableGridLayoutManager extends GridLayoutManager {

    public WrappableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
