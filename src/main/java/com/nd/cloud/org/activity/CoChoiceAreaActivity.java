/*
 * Lets the user choose an area. Provinces are loaded by parent ID in the background, sorted, and
 * shown in a grid split into four first-letter bands. Up to eight earlier choices are shown from
 * preferences. A keyword search runs through the same listener, so its results replace the
 * province grid. Choosing an area stores it in history, then either returns it at once or opens
 * the sub-area screen and passes that screen's OK result back to the caller.
 */
package com.nd.cloud.org.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.cloud.base.activity.AbstractAppCompatActivity;
import com.nd.cloud.base.runnable.OnRequestFinishListener;
import com.nd.cloud.base.util.GlobalToast;
import com.nd.cloud.base.util.JsonUtil;
import com.nd.cloud.base.util.PreferencesUtil;
import com.nd.cloud.base.util.ThreadUtil;
import com.nd.cloud.org.AreaCacheRule;
import com.nd.cloud.org.entity.Area;
import com.nd.cloud.org.runnable.GetAreaByKeyWord;
import com.nd.cloud.org.runnable.GetAreaByPId;
import com.nd.cloud.org.util.AreaComparator;
import com.nd.cloud.org.util.HttpClientGetter;
import com.nd.sdp.imapp.fix.Hack;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * 地区选择界面
 */
public class CoChoiceAreaActivity extends AbstractAppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final int AREA_LEVEL_PROVINCE = 1;// 省级地区
    public static final int AREA_LEVEL_CITY = 2;// 市级地区
    public static final int AREA_LEVEL_DISTRICT = 3;// 区县级地区

    /**
     * Read in selectArea with the province level as default, and passed on unchanged to the
     * sub-area screen.
     */
    public static final String KEY_AREA_LEVEL = "areaLevel";// extra中该key对应的值{@link #AREA_LEVEL_PROVINCE}、{@link #AREA_LEVEL_CITY}、{@link #AREA_LEVEL_DISTRICT}

    private static final int DEFAULT_AREA_PID = 100000;// 初始加载的省级地区父ID
    /**
     * Preference key under which the history is stored as a JSON array, newest first.
     */
    private static final String KEY_HISTORY_AREA = "historyArea";// 历史选择记录地区
    /**
     * Each band becomes a header, and its label joins the first and last letter, for example
     * "ABCDEFG" gives "A-G".
     */
    private final String[] mLetterIndex = {"ABCDEFG", "HIJK", "LMNOPQRS", "TUVWXYZ"};// 地区拆分索引

    private EditText mEtSearch;
    private TextView mTvProvince;
    private GridView mGvHistoryArea;
    private StickyGridHeadersGridView mGvProvinces;
    private List<Area> mHistoryCities;
    private List<Area> mProvinceList;

    public CoChoiceAreaActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.btn_left == id) {
            finish();
        } else if (R.id.tv_clear == id) {
            mEtSearch.setText(null);
        } else if (R.id.iv_search == id) {
            if (!TextUtils.isEmpty(mEtSearch.getText())) {
                // Search results arrive in mOnAreaGetListener, which sorts them and replaces
                // mProvinceList, so later grid clicks index into the search results.
                ThreadUtil.runBackground(new GetAreaByKeyWord(mOnAreaGetListener, mEtSearch.getText().toString(), 1));
            }
        } else if (R.id.tv_province == id) {
            String provinceName = mTvProvince.getText().toString();
            // Strips province, city and special-region suffixes so the name can match a stored
            // area, for example "广东省" becomes "广东".
            provinceName = provinceName.replace("省", "").replace("市", "").replace("特别行政区", "");
            Area findArea = findAreaByName(provinceName);
            if (findArea != null) {
                selectArea(findArea);
            }
        }
    }

    /**
     * 在省级地区集合中按名称模糊查找（名称互相包含即视为匹配）
     */
    Area findAreaByName(String text) {
        // Returns null until provinces have loaded. Otherwise the first area in list order whose
        // name contains the text, or is contained in it, wins.
        if (mProvinceList != null) {
            for (Area area : mProvinceList) {
                if (area.getsName().contains(text) || text.contains(area.getsName())) {
                    return area;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Area area; // 用户选中的地区
        if (parent == mGvHistoryArea) {
            // 当前用户选中的地区位于用户选择的历史记录
            area = (Area) view.getTag();
        } else {
            // Clicks at positions past the end of the loaded list are ignored.
            if (position >= mProvinceList.size())
                return;

            // 当前用户选中的地区位于所有城市列表中
            area = mProvinceList.get(position);
        }
        selectArea(area);
    }

    void selectArea(Area area) {
        // History is saved before the branch, so areas that lead on to the sub-area screen are
        // recorded too.
        saveHistoryArea(area);

        int areaLevel = getIntent().getIntExtra(KEY_AREA_LEVEL, AREA_LEVEL_PROVINCE);
        // The area is returned at once when the caller asked for the province level or the area
        // has this particular name. Otherwise a finer level is picked next.
        if (areaLevel == AREA_LEVEL_PROVINCE || "钓鱼岛".equals(area.getsName())) {
            // The result goes back in the intent that started this screen, with the chosen area
            // under "result".
            Intent data = getIntent();
            data.putExtra("result", area);
            setResult(RESULT_OK, data);
            finish();
        } else {
            Intent intent = new Intent(getApplication(), CoChoiceSubAreaActivity.class);
            intent.putExtra(KEY_AREA_LEVEL, areaLevel);
            intent.putExtra("area", area);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is passed straight up and closes this screen. A cancelled sub-area pick
        // leaves the user here to choose again.
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The area cache rule is added to the shared HTTP client before the area request below is
        // started.
        HttpClientGetter.INSTANCE.getInstance().addCacheRule(new AreaCacheRule());

        setContentView(R.layout.co_org_activity_area_choice);
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);

        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvProvince = (TextView) findViewById(R.id.tv_province);
        mGvHistoryArea = (GridView) findViewById(R.id.gv_history_area);
        mGvProvinces = (StickyGridHeadersGridView) findViewById(R.id.gv_provinces);

        mGvHistoryArea.setOnItemClickListener(this);
        mGvProvinces.setOnItemClickListener(this);

        preRequestLocation();

        // Must run after the history grid is found, because it sets that grid's adapter.
        loadHistoryArea();
        ThreadUtil.runBackground(new GetAreaByPId(mOnAreaGetListener, DEFAULT_AREA_PID));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 动态申请定位权限
    void preRequestLocation() {
        // Asks for coarse and fine location together. Refusal only shows a toast.
        RxPermissions.getInstance(getApplication())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            requestLocation();
                        } else {
                            GlobalToast.showToast(getApplication(), R.string.co_org_location_rejected, 0);
                        }
                    }
                });

    }

    void requestLocation() {

    }

    // 加载历史记录地区
    void loadHistoryArea() {
        String historyCityJson = PreferencesUtil.getString(getApplication(), KEY_HISTORY_AREA);
        if (!TextUtils.isEmpty(historyCityJson)) {
            mHistoryCities = JsonUtil.parseArray(historyCityJson, Area.class);
            // Saves prepend new areas, so keeping the first eight keeps the most recent ones.
            if (mHistoryCities != null && mHistoryCities.size() > 8) {
                mHistoryCities = mHistoryCities.subList(0, 8);
            }
        }
        // When nothing is stored or parsing yields null, the history grid gets no adapter and
        // stays empty.
        if (mHistoryCities != null) {
            mGvHistoryArea.setAdapter(new ArrayAdapter<Area>(getApplicationContext(), R.layout.co_org_item_area, mHistoryCities) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                @NonNull
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    // The tag carries the Area that onItemClick reads for history taps.
                    view.setTag(mHistoryCities.get(position));
                    return view;
                }
            });
        }
    }

    // 保存历史记录
    void saveHistoryArea(Area area) {
        List<Area> cloneHistoryCities;
        // The copy leaves mHistoryCities unchanged, so the visible history only updates the next
        // time it is loaded.
        if (mHistoryCities == null) {
            cloneHistoryCities = new ArrayList<>();
        } else {
            cloneHistoryCities = new ArrayList<>(mHistoryCities);
        }
        // An area already in the history, judged by Area.equals, is not moved or saved again. A
        // new one goes to the front. With eight loaded entries nine are saved, and the next load
        // trims back to eight, dropping the oldest.
        if (!cloneHistoryCities.contains(area)) {
            cloneHistoryCities.add(0, area);
            PreferencesUtil.setString(getApplication(), KEY_HISTORY_AREA, JsonUtil.serialize(cloneHistoryCities));
        }
    }

    /**
     * Replaces the province list that onItemClick and findAreaByName read, then builds a grid
     * adapter with headers from it.
     */
    void loadProvinces(List<Area> result) {
        mProvinceList = result;
        StickyGridHeadersSimpleArrayAdapter<Area> adapter = new StickyGridHeadersSimpleArrayAdapter<Area>(getApplication(), result, R.layout.co_org_item_area_header, R.layout.co_org_item_area) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public long getHeaderId(int position) {
                Area data = getItem(position);
                // Each band is tested in order against the upper-cased first-letter value, so "g"
                // gives header 0 and "H" gives header 1. A value outside every band falls back to
                // the superclass header ID.
                if (mLetterIndex[0].contains(data.getsShouPin().toUpperCase())) {
                    return 0;
                } else if (mLetterIndex[1].contains(data.getsShouPin().toUpperCase())) {
                    return 1;
                } else if (mLetterIndex[2].contains(data.getsShouPin().toUpperCase())) {
                    return 2;
                } else if (mLetterIndex[3].contains(data.getsShouPin().toUpperCase())) {
                    return 3;
                } else {
                    return super.getHeaderId(position);
                }
            }

            @Override
            public View getHeaderView(int position, View convertView, ViewGroup parent) {
                View header = super.getHeaderView(position, convertView, parent);
                Area data = getItem(position);
                HeaderViewHolder viewMaker = (HeaderViewHolder) header.getTag();

                String index = null;
                if (mLetterIndex[0].contains(data.getsShouPin().toUpperCase())) {
                    index = mLetterIndex[0];
                } else if (mLetterIndex[1].contains(data.getsShouPin().toUpperCase())) {
                    index = mLetterIndex[1];
                } else if (mLetterIndex[2].contains(data.getsShouPin().toUpperCase())) {
                    index = mLetterIndex[2];
                } else if (mLetterIndex[3].contains(data.getsShouPin().toUpperCase())) {
                    index = mLetterIndex[3];
                }

                // When no band matches, the header keeps whatever label the reused view already
                // had.
                if (index != null) {
                    viewMaker.textView.setText(String.format("%s-%s", index.substring(0, 1), index.substring(index.length() - 1, index.length())));
                }

                return header;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                Area data = getItem(position);

                ViewHolder viewHolder = (ViewHolder) item.getTag();
                viewHolder.textView.setText(data.getsName());

                return item;
            }
        };
        // Headers scroll with the grid instead of staying pinned at the top.
        mGvProvinces.setAreHeadersSticky(false);
        mGvProvinces.setAdapter(adapter);
    }

    private OnRequestFinishListener<List<Area>> mOnAreaGetListener = new OnRequestFinishListener<List<Area>>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onRequestFinish(List<Area> result) {
            // Sorts the result in place before display. Province loads and keyword searches both
            // arrive here.
            Collections.sort(result, new AreaComparator());
            loadProvinces(result);
        }

        @Override
        public void onRequestFailure(Throwable ex) {
            ex.printStackTrace();
            // The grid keeps its previous contents after a failure. Only a toast is shown.
            GlobalToast.showToast(getApplication(), R.string.co_org_req_tip_fail_get, 0);
        }
    };

}
