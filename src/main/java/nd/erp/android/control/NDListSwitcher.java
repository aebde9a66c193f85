/*
 * Shows list data in a ViewSwitcher whose children are ElasticListViews, sliding between them with
 * caller-supplied animations and counting screens. initSwitcher must be called first; setViewData
 * later rebinds only the list on screen. ListAdapter reads the row layout, keys and view ids from
 * the enclosing switcher whenever a row is built, and treats the last entry as a special row.
 */
package nd.erp.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.erp.sdk.ui.ElasticListView;

public class NDListSwitcher extends ViewSwitcher {
	private ListView view;
	private int itemResID;
	private String[] dataNames;
	private int[] resNames;
	/**
	 * 0 after initSwitcher, +1 per showNextScreen and -1 per showPreviousScreen, with no bound
	 * tied to the two children.
	 */
	private int index;
	/**
	 * At least four animation ids: [0] and [1] are the in and out animations for next, [2] and [3]
	 * for previous.
	 */
	private int[] anims;
	private Context context;

	public int getIndex() {
		return index;
	}

	public ListView getView() {
		return view;
	}

	public NDListSwitcher(Context context) {
		super(context);
		this.context = context;
	}

	public NDListSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void initSwitcher(ViewFactory factory, int itemResID,
			String[] dataNames, int[] resNames, int[] anims,
			List<Map<String, Object>> listData) {
		index = 0;
		// setFactory makes the switcher create its children from the factory, so getCurrentView
		// has a view; the factory must produce ElasticListView instances or the cast fails.
		setFactory(factory);
		this.itemResID = itemResID;
		this.dataNames = dataNames;
		this.resNames = resNames;
		this.anims = anims;
		view = (ElasticListView) getCurrentView();
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(param);
		if (listData != null) {
			ListAdapter listAdapter = new ListAdapter(listData, context);
			view.setAdapter(listAdapter);
		}
	}

	public void setTouchListener(OnTouchListener listener) {
		setOnTouchListener(listener);
	}

	public void showNextScreen() {
		index += 1;
		setInAnimation(AnimationUtils.loadAnimation(context, anims[0]));
		setOutAnimation(AnimationUtils.loadAnimation(context, anims[1]));
		showNext();
	}

	public void showPreviousScreen() {
		index -= 1;
		setInAnimation(AnimationUtils.loadAnimation(context, anims[2]));
		setOutAnimation(AnimationUtils.loadAnimation(context, anims[3]));
		showPrevious();
	}

	/**
	 * Moves at most one step toward the target, then stores the target itself: asking for 3 from 0
	 * animates once but leaves index at 3.
	 */
	public void showScreenByIndex(int index) {
		if (index < this.index) {
			this.showPreviousScreen();
		} else if (index > this.index) {
			this.showNextScreen();
		}

		this.index = index;
	}

	public void setViewData(List<Map<String, Object>> listData) {
		// A null list becomes an empty one, so the adapter reports zero rows instead of failing on
		// size().
		if (listData == null)
			listData = new ArrayList<Map<String, Object>>();
		// Re-reads the current child, so after a switch the data goes to the list now shown while
		// the hidden list keeps its old adapter.
		view = (ElasticListView) getCurrentView();
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(param);
		ListAdapter listAdapter = new ListAdapter(listData, context);
		view.setAdapter(listAdapter);
	}

	public class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		List<Map<String, Object>> listData;

		public ListAdapter(List<Map<String, Object>> listData, Context context) {
			this.listData = listData;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(NDListSwitcher.this.itemResID,
						null);
			}

			// Every row but the last shows view resNames[3] and hides resNames[4]; title and time
			// come from the String values under dataNames[0] and [1], and the image from the
			// Integer resource id under dataNames[2]. With three entries, positions 0 and 1 are
			// bound this way.
			if (position != listData.size() - 1) {
				convertView.findViewById(NDListSwitcher.this.resNames[3])
						.setVisibility(View.VISIBLE);
				convertView.findViewById(NDListSwitcher.this.resNames[4])
						.setVisibility(View.GONE);
				TextView txvTitle = (TextView) convertView
						.findViewById(NDListSwitcher.this.resNames[0]);
				TextView txvTime = (TextView) convertView
						.findViewById(NDListSwitcher.this.resNames[1]);
				ImageView imgState = (ImageView) convertView
						.findViewById(NDListSwitcher.this.resNames[2]);

				txvTitle.setText((String) listData.get(position).get(
						NDListSwitcher.this.dataNames[0]));
				txvTime.setText((String) listData.get(position).get(
						NDListSwitcher.this.dataNames[1]));
				imgState.setImageResource((Integer) listData.get(position).get(
						NDListSwitcher.this.dataNames[2]));
			} else {
				// For the last row only the visibility of the two views changes; its map values
				// are not displayed.
				convertView.findViewById(NDListSwitcher.this.resNames[4])
						.setVisibility(View.VISIBLE);
				convertView.findViewById(NDListSwitcher.this.resNames[3])
						.setVisibility(View.GONE);
			}

			return convertView;
		}

	}
}
