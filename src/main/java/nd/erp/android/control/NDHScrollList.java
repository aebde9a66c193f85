/*
 * A horizontally scrolling row of item views built from string arrays. Callers set the icon, text
 * style and click listener with initList, then call setDataSource. That call clears the inner
 * LinearLayout and fills it with one view per array from a ViewGenerator, or with a single hint
 * TextView when there is no data. setHorizontalGap then adjusts padding on the views already
 * added.
 */
package nd.erp.android.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import nd.erp.sdk.util.BaseHelper;

public class NDHScrollList extends HorizontalScrollView {
	private Context context;
	public View current = null;

	public interface ViewGenerator {
		View getView(Context context, String[] itemData);
	}

	public class DefaultViewGenerator implements ViewGenerator {
		public DefaultViewGenerator() {
		}

		@Override
		public View getView(Context context, String[] itemData) {
			TextView textView = new TextView(context);
			// Reads styleID and iconID from the enclosing list, so initList must run before
			// setDataSource.
			textView.setTextAppearance(context, styleID);
			textView.setPadding(3, 3, 3, 3);

			// An icon id of 0 means no icon. Otherwise the drawable is sized to 22 dp square and
			// placed above the text.
			if (iconID != 0) {
				Drawable icon = NDHScrollList.this.getContext().getResources()
						.getDrawable(iconID);
				icon.setBounds(0, 0, (int)BaseHelper.dip2px(NDHScrollList.this.context, 22), (int)BaseHelper.dip2px(NDHScrollList.this.context, 22));
				textView.setCompoundDrawables(null, icon, null, null);
			}

			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			// Each array needs at least two entries, e.g. {"07", "Sales"} shows "Sales" and stores
			// "07" as the view's tag.
			textView.setText(itemData[1]);
			textView.setTag(itemData[0]);
			return textView;
		}
	}

	public NDHScrollList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initLayout();
	}

	public NDHScrollList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
	}

	public NDHScrollList(Context context) {
		super(context);
		this.context = context;
		initLayout();
	}

	private int iconID;
	private int styleID;
	private View.OnClickListener listener;
	private LinearLayout layout;
	private String emptyHint = "无常用接单人";
	
	public void setEmptyHint(String emptyHint){
		this.emptyHint = emptyHint;
	}

	/**
	 * A HorizontalScrollView hosts one direct child, so every item goes into this single
	 * LinearLayout.
	 */
	private void initLayout() {
		layout = new LinearLayout(getContext());
		ViewGroup.LayoutParams param = new FrameLayout.LayoutParams
				(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setPadding(3, 3, 3, 3);
		layout.setLayoutParams(param);
		addView(layout);
	}

	public void initList(int iconID, int styleID,
			View.OnClickListener listener) {
		this.iconID = iconID;
		this.styleID = styleID;
		this.listener = listener;
	}

	public void setDataSource(List<String[]> datas) {
		setDataSource(datas, new DefaultViewGenerator());
	}

	public void setDataSource(List<String[]> datas, @NonNull ViewGenerator generator) {
		layout.removeAllViews();

		// Null and empty lists both show emptyHint, and that hint gets no click listener.
		if (datas == null || datas.size() == 0) {
			TextView textView = new TextView(getContext());
			textView.setTextAppearance(getContext(), styleID);
			textView.setPadding(3, 3, 3, 3);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			textView.setText(emptyHint);
			layout.addView(textView);
			return;
		}

		int count = datas.size();
		for (int i = 0; i < count; i++) {
			View view = generator.getView(getContext(), datas.get(i));
			if (listener != null) {
				view.setOnClickListener(listener);
			}
			layout.addView(view);
		}
	}
	
	public void setHorizontalGap(int gap){
		for(int i = 0; i< layout.getChildCount(); i++){
			// Every child is cast to TextView, which holds for the default generator and the hint.
			// A custom generator must therefore return TextViews for this to work.
			TextView txv = (TextView)layout.getChildAt(i);
			txv.setPadding(gap, 3, gap, 3);
		}
	}
}
