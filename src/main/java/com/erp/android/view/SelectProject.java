/*
 * Lets the user choose a project from either a frequently-used list or a full list, and returns
 * its code and name to the caller. A radio group flips a ViewSwitcher between the two lists. Each
 * list is loaded from BzSysFrame on an IO thread and delivered on the main thread into its
 * SelectAdapter, while this activity builds every row view. Each edit of the search field
 * re-queries the full list, and pulling either list imports fresh data before reloading it.
 * Clicking a row finishes with RESULT_OK, carrying the row's "value" and "text".
 */
package com.erp.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.erp.android.common.BaseActivity;
import com.erp.android.view.adapter.SelectAdapter;
import com.erp.android.widget.TopLineCheckedTextView;
import com.erp.common.util.DensityUtil;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;

import nd.erp.android.bz.BzSysFrame;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 项目选择
 */
public class SelectProject extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        TextWatcher, View.OnFocusChangeListener
        , SelectAdapter.AdapterViewGetter {

    private EditText mSearch;
    private ImageView mSearchButton;// 搜索按钮或清空按钮
    private TextView mTitle;// 标题
    private RadioGroup mRadioGroup;
    private RadioButton mConmonRadioButton, mAllRadioButton;

    /**
     * Each list sits in its own refresh layout: mSwipeRefreshLayout wraps the full list,
     * mSwipeOftenRefreshLayout the frequently-used one.
     */
    private SwipeRefreshLayout mSwipeOftenRefreshLayout, mSwipeRefreshLayout;

    protected ListView mOftenListView, mAllListView;
    private SelectAdapter mOftenAdapter, mAllAdapter;

    protected ViewSwitcher mViewSwitcher;// 视图切换
    /**
     * Returns false so the touch is not consumed, and the touched view still handles it after the
     * keyboard is hidden.
     */
    View.OnTouchListener mHideKeyboard = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyboard();

            return false;
        }
    };

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Inflated without a parent so the keyboard-hiding touch listener can go on the root
        // before it becomes the content view.
        View root = LayoutInflater.from(this).inflate(R.layout.erp_library_activity_select_expandable, null);
        root.setOnTouchListener(mHideKeyboard);
        setContentView(root);

        // The order matters. bindData's loads deliver into the adapters bindView creates, and
        // bindEvent attaches listeners to the views bindView finds.
        bindView();
        bindData();
        bindEvent();
    }

    private void bindView() {
        mTitle = (TextView) findViewById(R.id.title);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg);
        mConmonRadioButton = (RadioButton) findViewById(R.id.filllog);
        mAllRadioButton = (RadioButton) findViewById(R.id.mylog);
        mSearch = (EditText) findViewById(R.id.search);
        mSearchButton = (ImageView) findViewById(R.id.searchBtn);
        // Outside touch mode the search button can take focus so hideKeyboard can move focus off
        // the search field onto it; in touch mode it stays unfocusable so one tap clicks it.
        mSearchButton.setFocusable(true);
        mSearchButton.setFocusableInTouchMode(false);
        mAllListView = (ListView) findViewById(R.id.all);
        mOftenListView = (ListView) findViewById(R.id.listView);
        mViewSwitcher = (ViewSwitcher) findViewById(R.id.switcher);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        mSwipeOftenRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srOftenLayout);

        mTitle.setText(getString(R.string.erp_library_project_title));
        mAllRadioButton.setText(getString(R.string.erp_library_project_all));

        // Both adapters start with no data and get their rows through this activity's getView,
        // acting as their AdapterViewGetter.
        mOftenAdapter = new SelectAdapter(null, this);
        mOftenListView.setAdapter(mOftenAdapter);
        mOftenListView.setOnItemClickListener(mOftenItemClickListener);

        mAllAdapter = new SelectAdapter(null, this);
        mAllListView.setAdapter(mAllAdapter);
        mAllListView.setOnItemClickListener(mAllItemClickListener);
    }

    private void bindData() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeOftenRefreshLayout.setRefreshing(false);

        getAllProjects();
        getOftenProjects();
    }

    /**
     * Loads the full list asynchronously. If the search field has text when the data arrives, the
     * search is rerun instead, so the filter stays applied after typing or a refresh.
     */
    private void getAllProjects() {
        getProject().subscribe(new Observer<List<Map<String, String>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so the list keeps what it showed before, which is
                // nothing if a refresh had cleared it.
                Logger.d("SelectProject", "获取项目错误: " + e.getMessage());
            }

            @Override
            public void onNext(List<Map<String, String>> maps) {
                if (mSearch.getText().length() > 0) {
                    onSearch(mSearch.getText().toString());
                } else {
                    mAllAdapter.swapDataSource(maps);
                }
            }
        });
    }

    private void getOftenProjects() {
        getOftenProject().subscribe(new Observer<List<Map<String, String>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("SelectProject", "获取常用项目错误: " + e.getMessage());
            }

            @Override
            public void onNext(List<Map<String, String>> maps) {
                // The frequent list is never filtered by the search text.
                mOftenAdapter.swapDataSource(maps);
            }
        });
    }

    /**
     * Wraps the blocking BzSysFrame query so it runs on an IO thread and its result or error
     * arrives on the main thread, where the adapters can be changed. The Observable is cold, so
     * every subscribe runs the query again.
     */
    private Observable<List<Map<String, String>>> getProject() {
       return Observable.create(new Observable.OnSubscribe<List<Map<String, String>>>() {
            @Override
            public void call(Subscriber<? super List<Map<String, String>>> subscriber) {
                try {
                    List<Map<String, String>> projects = BzSysFrame.getProject("");
                    subscriber.onNext(projects);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pattern as getProject, for the frequently-used list.
     */
    private Observable<List<Map<String, String>>> getOftenProject() {
        return Observable.create(new Observable.OnSubscribe<List<Map<String, String>>>() {
            @Override
            public void call(Subscriber<? super List<Map<String, String>>> subscriber) {
                try {
                    List<Map<String, String>> projects = BzSysFrame.getOftenProject();
                    subscriber.onNext(projects);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void bindEvent() {
        findViewById(R.id.back).setOnClickListener(this);
        mSearchButton.setFocusable(true);
        mSearchButton.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        mSearch.addTextChangedListener(this);
        mSearch.setOnFocusChangeListener(this);
        // Touching the radio group or either button hides the keyboard before the check change is
        // handled.
        mRadioGroup.setOnTouchListener(mHideKeyboard);
        mConmonRadioButton.setOnTouchListener(mHideKeyboard);
        mAllRadioButton.setOnTouchListener(mHideKeyboard);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the import runs, so it stays empty while the import
                // is in progress; it is reloaded from local data afterwards.
                mAllAdapter.swapDataSource(null);
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        boolean result = BzSysFrame.importBaseData();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed import also stops the spinner and reloads the local list, just
                        // as a successful one does.
                        mSwipeRefreshLayout.setRefreshing(false);
                        getAllProjects();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // The list is reloaded whatever the import reports, so the local data
                        // shows again after a failed import.
                        getAllProjects();
                    }
                });
            }
        });

        mSwipeOftenRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared first like the full list, then refilled by getOftenProjects once
                // importOftenData finishes, whether it succeeded or failed.
                mOftenAdapter.swapDataSource(null);
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        boolean result = BzSysFrame.importOftenData();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mSwipeOftenRefreshLayout.setRefreshing(false);
                        getOftenProjects();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mSwipeOftenRefreshLayout.setRefreshing(false);
                        getOftenProjects();
                    }
                });
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    void hideKeyboard() {
        // The keyboard is hidden through the search field's window token, since that field is the
        // only text input here.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
        }

        // Outside touch mode, moving focus to the search button takes it away from the search field
        // after the keyboard is hidden.
        mSearchButton.requestFocus();
    }

    /**
     * Every click hides the keyboard first. Back closes the screen. The search button clears the
     * field, which fires afterTextChanged, restoring the search icon and rerunning onSearch with
     * the same empty filter that getProject uses.
     */
    @Override
    public void onClick(final View v) {
        hideKeyboard();

        final int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.searchBtn) {
            mSearch.setText(null);
        }
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // After hiding the keyboard, checking filllog shows the switcher's previous child, the
        // frequent list, and any other checked id shows the next child, the full list.
        hideKeyboard();

        if (checkedId == R.id.filllog) {
            mViewSwitcher.showPrevious();
        } else {
            mViewSwitcher.showNext();
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
                              final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // The button shows the delete icon while there is text and the search icon when the field
        // is empty, so one view serves as both clear and search.
        if (s.length() > 0) {
            mSearchButton.setImageResource(R.drawable.erp_library_selectproject_icon_delete);
        } else {
            mSearchButton.setImageResource(R.drawable.erp_library_selectproject_icon_search);
        }

        // The query runs synchronously on the main thread for every edit, unlike the initial load,
        // which goes through getProject on an IO thread.
        onSearch(s.toString());
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
    }

    /**
     * Always fills the full list's adapter, even while the frequent list is shown.
     */
    private void onSearch(String str) {
        List<Map<String, String>> data = BzSysFrame.getProject(str);
        SelectAdapter adapter = (SelectAdapter) mAllListView.getAdapter();
        adapter.swapDataSource(data);
    }

    @Override
    public View getView(SelectAdapter adapter, int position, View convertView, ViewGroup parent) {
        TopLineCheckedTextView view = (TopLineCheckedTextView) convertView;
        if (view == null) {
            view = new TopLineCheckedTextView(getApplication());
            view.setHeightDip(40);
            view.setPadding(DensityUtil.dip2px(this, 14f), 0, DensityUtil.dip2px(this, 10f), 0);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextColor(0xff666666);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        }
        view.setText((CharSequence) adapter.getItem(position).get("text"));
        return view;
    }

    private AdapterView.OnItemClickListener mOftenItemClickListener = new AdapterView
            .OnItemClickListener() {
        // A frequently-used row returns its project at once.
        @Override
        public void onItemClick(final AdapterView<?> parent,
                                final View view, final int position, final long id) {
            SelectAdapter adapter = (SelectAdapter) mOftenListView.getAdapter();
            setResult(adapter, position);
        }
    };
    private AdapterView.OnItemClickListener mAllItemClickListener = new AdapterView
            .OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent,
                                final View view, final int position, final long id) {
            SelectAdapter adapter = (SelectAdapter) mAllListView.getAdapter();
            Map<String, String> data = adapter.getItem(position);
            String code = data.get("value");
            if (code.contains("-")) {
            }

            setResult(adapter, position);
        }
    };

    /**
     * Ends the screen with RESULT_OK. The caller reads the project code from "XmCode" and its
     * display name from "XmName", taken from the row's "value" and "text" entries.
     */
    private void setResult(SelectAdapter adapter, int position) {
        Map<String, String> data = adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("XmCode", data.get("value"));
        intent.putExtra("XmName", data.get("text"));
        setResult(RESULT_OK, intent);
        finish();
    }
}
