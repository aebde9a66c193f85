/*
 * Lets the user pick a project from a two-tab list ("often" and "all") and returns its code and
 * name to the calling screen. onBaseCreate looks up the views and then wires the tabs, the list
 * and the buttons, so findControls must run before initControls. Switching tabs, typing, or
 * tapping the search button each build a list that goes through setListAdapter, which toggles the
 * empty view and may reorder the list. Those handlers share inputString, selectProjectType and
 * listData. Tapping a row saves the parent and child project in the background, then finishes with
 * RESULT_OK and the extras "XmCode" and "XmName".
 */
package com.erp.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.erp.android.common.BaseActivity;
import com.nd.app.preschool.training.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nd.erp.android.bz.BzProject;
import nd.erp.android.bz.BzSysFrame;
import nd.erp.android.control.NDButton;
import nd.erp.android.entity.EnProject;
import nd.erp.sdk.util.StrHelper;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectProject1 extends BaseActivity {
	@Override
	protected void onResume() {
		super.onResume();
		// Drops the input's focus each time the screen comes back to the front.
		txtEdit.clearFocus();
	}
	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		setContentView(R.layout.erp_library_activity_select_project);
		findControls();
		initControls();
	}
	private void findControls() {
		titleView=findViewById(R.id.selectproject_title);
		txtEdit = (TextView) findViewById(R.id.selectproject_edit);
		selectList = (ListView) findViewById(R.id.selectproject_list);
		btnCancel = (NDButton) findViewById(R.id.selectproject_btnCancel);
		tabHost = (TabHost) findViewById(R.id.tabhost1);
		txtEmpty=(TextView) findViewById(android.R.id.empty);
		btnSelectProject=(Button) findViewById(R.id.selectproject_btn);
	}

	private TextView mTvCommon, mTvAll;
	/**
	 * Inflates one tab indicator. The often icon stores its label in mTvCommon and any other icon
	 * stores it in mTvAll, so both calls must run before initControls sets their text sizes.
	 */
	private ViewGroup newTabSpecView(String title,int iconResId) {
		ViewGroup res;
		TextView textView;		
		res = (ViewGroup) getLayoutInflater().inflate(R.layout.erp_library_tab_select, null);
		(textView = (TextView) res.findViewById(R.id.title)).setText(title);
		if(iconResId==R.drawable.erp_library_often_icon){
			mTvCommon=textView;
		}else{
			mTvAll=textView;
		}
		textView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
		return res;
	}

	private void initControls() {		
		tabHost.setup();
		View oftenView=newTabSpecView(getString(R.string.erp_library_frequent_project), R.drawable.erp_library_often_icon);
		View allView=newTabSpecView(getString(R.string.erp_library_all_project), R.drawable.erp_library_all_icon);
		mTvCommon.setTextSize(20);
		mTvAll.setTextSize(15);
		tabHost.addTab(tabHost.newTabSpec("often").setContent(R.id.mainContent).setIndicator(oftenView));
		tabHost.addTab(tabHost.newTabSpec("all").setContent(R.id.mainContent).setIndicator(allView));
		// The listener must be set before the setCurrentTab calls below, or they would load no
		// list.
		tabHost.setOnTabChangedListener(onTabChangeListener);
		// After addTab the current tab is already 0, so calling setCurrentTab(0) alone would fire
		// no change. Going to 1 and back to 0 makes onTabChanged run for "all" and then "often",
		// which loads the frequent list and sets selectProjectType.
		tabHost.setCurrentTab(1);
		tabHost.setCurrentTab(0);
		selectList.setOnItemClickListener(selectList_onItemClick);
		btnCancel.setIconResID(R.drawable.erp_library_cancel);
		btnCancel.setTextColor(getResources().getColor(R.color.text_color_light));
		btnCancel.setGap(17);
		btnCancel.setTextSize(15);
		btnCancel.setText(getString(R.string.erp_library_back));
		txtEdit.addTextChangedListener(txtEdit_onChanged);
		btnCancel.setOnClickListener(btnCancel_onClick);
		btnSelectProject.setOnClickListener(btnSelectProjectListener);
	}

	private View titleView;
	private ListView selectList;
	private TextView txtEdit;
	private NDButton btnCancel;
	private Button btnSelectProject;
	private TabHost tabHost;
	private TextView txtEmpty;

	private List<Map<String, String>> listData;

	/**
	 * Holds the trimmed, lower-cased text. The text watcher compares against it to skip reloads,
	 * and AllNameComparator looks for it in each name.
	 */
	private String inputString = "";// 当前输入框输入或选择的内容

	private static final int SELECT_PROJECT_TYPE_ALL = 0;// 选择活动类别 全部
	private static final int SELECT_PROJECT_TYPE_OFTEN = 1;// 选择活动类别 常用
	/**
	 * Stays at 0 (ALL) until the first tab change assigns it.
	 */
	private int selectProjectType;// 保存选择活动类别的值
	private TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener() {

		@Override
		public void onTabChanged(String tabId) {
			// The active tab's label is drawn at size 20 and the other at 15. Only the "all"
			// branch clears the input and shows titleView.
			if (tabId.equals("often")) {
				selectProjectType = SELECT_PROJECT_TYPE_OFTEN;
				setListAdapter(BzSysFrame.getOftenProject());
				titleView.setVisibility(View.GONE); 
				mTvCommon.setTextSize(20);
				mTvAll.setTextSize(15);
				
			} else if (tabId.equals("all")) {
				selectProjectType = SELECT_PROJECT_TYPE_ALL;
				inputString = "";
				txtEdit.setText("");
				// Reloads with an empty query right after the input is cleared. getReorderingList
				// therefore sees "" and sorts, because its pattern also matches the empty string.
				setListAdapter(BzSysFrame.getProject(""));
				titleView.setVisibility(View.VISIBLE); 
				mTvCommon.setTextSize(15);
				mTvAll.setTextSize(20);
				
			}

		}
	};

	private TextWatcher txtEdit_onChanged = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Reloads only when the normalized text changes. For example, going from "ab" to "ab "
			// trims back to "ab", so nothing is reloaded.
			if (!s.toString().trim().toLowerCase().equals(inputString)) {
				inputString = s.toString().trim().toLowerCase();
				switch (selectProjectType) {
				// The frequent tab filters its own list.
				case SELECT_PROJECT_TYPE_OFTEN:
					listData = new ArrayList<Map<String, String>>();
					for (Map<String, String> project : BzSysFrame.getOftenProject()) {
						// Matches without regard to case: "Alpha" is kept for the input "ph".
						if (project.get("text").toLowerCase().contains(inputString)) {
							listData.add(project);
						}
					}
					break;
				case SELECT_PROJECT_TYPE_ALL:
					// The all tab asks BzSysFrame.getProject for the query instead of filtering
					// locally.
					listData = BzSysFrame.getProject(inputString);
					break;
				}
				setListAdapter(listData);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	// 列表里的选项点击事件
	private AdapterView.OnItemClickListener selectList_onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> listView, View itemView, int position,
				long id) {
			// The adapter returns the same map object that setListAdapter placed in its data list.
			Map<String, String> selectedItem;
			selectedItem = (Map<String, String>) listView.getAdapter()
					.getItem(position);
		
			// The save runs on an io thread and is not awaited, so the result is set and the
			// screen finishes right away.
			getProject(selectedItem);
		
			Intent intent = new Intent();			
			// Both extras carry the whole row strings, including any "parent-child" hyphen form.
			intent.putExtra("XmCode",
					selectedItem.get("value"));
			intent.putExtra("XmName",
					selectedItem.get("text"));
		
			setResult(RESULT_OK, intent);
			finish();

		}
	};

	//取消按钮监听事件
	private View.OnClickListener btnCancel_onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};
	//搜索按钮监听事件
    private View.OnClickListener btnSelectProjectListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        	// Searches BzProject.selectProjectByStr on an io thread using the raw text, which is
        	// not trimmed or lower-cased. The result is delivered on the main thread. inputString
        	// is left unchanged, so the reordering uses the last typed value.
        	Observable.create(new Observable.OnSubscribe<List<Map<String, String>>>() {
        		@Override
        		public void call(Subscriber<? super List<Map<String, String>>> subscriber) {
        			List<Map<String, String>> result = BzProject.selectProjectByStr(txtEdit.getText().toString());
        			   subscriber.onNext(result);
        		       subscriber.onCompleted();
        		}
        		
        	}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Map<String, String>>>() {
        		@Override
        		public void onCompleted() {
        			
        		}

        		@Override
        		public void onError(Throwable e) {
        			
        		}

        		@Override
        		public void onNext(List<Map<String, String>> maps) {
        			listData = maps;
        			if(maps.size()==0) {
        				
        			}
        			
        			// setListAdapter itself shows the empty view when maps has no rows.
        			setListAdapter(maps);
        		}
        	});
        }
    };
	/**
	 * Trace with text "P-C" and value "01-0102": the child is saved as name "C", code "0102",
	 * parent code "01" and grade 2. The parent is then saved as name "P", code "01", parent code
	 * "00" and grade 1. index 1 of value is read unconditionally, so value needs two parts.
	 */
	private void getProject(final Map<String, String> obj){
		
		Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				// "text" and "value" have the form parent-child, for example "A-B". Index 0
				// is the parent and index 1 is the child. A server search gives the child's name
				// alone: the parent's name is then asked of the server by its code.
				String[] XmNames = obj.get("text").split("-");
				String[] XmCodes = obj.get("value").split("-");
				if (XmNames.length < 2) {
					// Example: for text "C" and value "01-0102", the names become {name found for
					// "01", "C"}.
					XmNames = new String[] { BzProject.selectProjectByXMCode(XmCodes[0]).getsXmName(), obj.get("text") };
				}
				
				EnProject eXm = new EnProject();
				eXm.setsXmName(XmNames[1]);
				eXm.setsXmCode(XmCodes[1]);
				eXm.setsXmFCode(XmCodes[0]);
				eXm.setsXmPY(StrHelper.getPYHeader(XmNames[1]));
				eXm.setlXmGrade(2);
				// The child is written before the parent, and each record goes through
				// checkAndInsertIntoProject.
				BzProject.checkAndInsertIntoProject(eXm);
				
				EnProject fXm = new EnProject();
				fXm.setsXmName(XmNames[0]);
				fXm.setsXmCode(XmCodes[0]);
				fXm.setsXmFCode("00");
				fXm.setsXmPY(StrHelper.getPYHeader(XmNames[0]));
				fXm.setlXmGrade(1);
				BzProject.checkAndInsertIntoProject(fXm);
				subscriber.onNext(true);
				subscriber.onCompleted();

			}

		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Boolean aBoolean) {

			}
		});
	}
	
	/**
	 * The single point that shows a list. Null or an empty list shows txtEmpty, and the check runs
	 * before the reordering. SimpleAdapter binds each map's "text" value to the row's text view.
	 */
	private void setListAdapter(List<Map<String, String>> data) {
    	if (data != null && data.size() > 0) {
			txtEmpty.setVisibility(View.GONE);
		} else {
			txtEmpty.setVisibility(View.VISIBLE);
		}
		data = getReorderingList(data,inputString);
		SimpleAdapter adapter = new SimpleAdapter(this, data,
				R.layout.erp_library_item_select_project,
				new String[] { "text" },
				new int[] { R.id.selectproject_text });
		selectList.setAdapter(adapter);
	}
	/**
	 * Reorders only on the all tab when str is made entirely of characters in the range
	 * U+4E00–U+9FA5. Such a string includes the empty string, since the pattern uses *. The list
	 * is sorted in place, and the same object is returned.
	 */
	private List<Map<String, String>> getReorderingList(List<Map<String, String>> list, String str) {
		if(list!=null && list.size()>0) {
			if(selectProjectType==SELECT_PROJECT_TYPE_ALL) {//如果在选项卡"全部"				
				Pattern all_NamePattern = Pattern.compile("^[\u4E00-\u9FA5]*$");//正则表达式匹配中文字符  
				Matcher all_NameMatcher = all_NamePattern.matcher(str);
				if(all_NameMatcher.find()) {//如果输入中文按照"项目名"内容的话进行升序排序
					AllNameComparator allNameComparator = new AllNameComparator();
					Collections.sort(list,allNameComparator);
				}
			}
		}		
		return list;
	}
	
	/**
	 * 自定义项目名排序类进行升序排序
	 */
	class AllNameComparator implements Comparator<Map<String, String>>{
		/**
		 * Orders rows by where inputString first appears in "text", with earlier positions first.
		 * Ties go to the shorter name, then to case-insensitive order, then to case-sensitive
		 * order. For example, with the input "项目", "项目A" (position 0) comes before "新项目" (position
		 * 1), and "项目A" comes before "项目AB".
		 */
		public int compare(Map<String, String> object1, Map<String, String> object2) {
					String str1 = object1.get("text");
					String str2 = object2.get("text");
					int n1 = str1.indexOf(inputString);
					int n2 = str2.indexOf(inputString);
					
					if(str1.equals(str2)) {
						return 0;
					}else if(n1<n2) {
						return -1;
					}else if(n1==n2 && str1.length()<str2.length()) {
						return -1;
					}else if(n1==n2 && str1.length()==str2.length() && (str1.compareToIgnoreCase(str2)<0 || (str1.compareToIgnoreCase(str2)==0 && str1.compareTo(str2)<0))) {
						return -1;
					}else {
						return 1;
					}				
		}
	}
	
	/**
	 * 自定义拼音码排序类进行升序排序
	 */
	class FirstNameComparator implements Comparator<Map<String, String>>{
		/**
		 * Uses the same position-then-length scheme on the lower-cased "sXmPY" value. Names of
		 * equal length are ordered by plain compareTo.
		 */
		public int compare(Map<String, String> object1, Map<String, String> object2) {
					String str1 = object1.get("sXmPY").toLowerCase();
					String str2 = object2.get("sXmPY").toLowerCase();
					int n1 = str1.indexOf(inputString);
					int n2 = str2.indexOf(inputString);
					
					if(str1.equals(str2)) {
						return 0;
					}else if(n1<n2) {
						return -1;
					}else if(n1==n2 && str1.length()<str2.length()) {
						return -1;
					}else if(n1==n2 && str1.length()==str2.length() && str1.compareTo(str2)<=0) {
						return -1;
					}else {
						return 1;
					}									
		}
	}
	
	


	
}
