/*
 * Lists the children of the area passed in the "area" extra and returns the one the user taps once
 * its level reaches the level the caller asked for. Tapping an area still above that level first
 * collapses any districts shown. It then loads the tapped area's children in the background and
 * inserts them right after it. mAreas is both the adapter's data and the list the callbacks edit.
 * mExpandIndex, shared with the adapter, holds the position of the expanded area, or -1 when none
 * is expanded.
 */
package com.nd.cloud.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nd.app.preschool.training.R;
import com.nd.cloud.base.activity.AbstractAppCompatActivity;
import com.nd.cloud.base.runnable.OnRequestFinishListener;
import com.nd.cloud.base.util.GlobalToast;
import com.nd.cloud.base.util.ThreadUtil;
import com.nd.cloud.org.entity.Area;
import com.nd.cloud.org.runnable.GetAreaByPId;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 选择省下的市、区县：列出所选地区的下级；选市时若还要选到区县，就在该市下面展开它的区县
 */
public class CoChoiceSubAreaActivity extends AbstractAppCompatActivity implements AdapterView.OnItemClickListener {

    private final AtomicInteger mExpandIndex = new AtomicInteger(-1);
    private final List<Area> mAreas = new ArrayList<Area>();
    private int mAreaLevel;
    private GridView mGvAreas;
    private AreaAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.co_org_activity_area_sub);
        // With no level extra the target is the province level; a tapped area is returned once its
        // level is at least this value.
        mAreaLevel = getIntent().getIntExtra(CoChoiceAreaActivity.KEY_AREA_LEVEL, CoChoiceAreaActivity.AREA_LEVEL_PROVINCE);
        Area parent = (Area) getIntent().getSerializableExtra("area");
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mGvAreas = (GridView) findViewById(R.id.gv_areas);
        mAdapter = new AreaAdapter(this, R.layout.co_org_item_industry, mAreas, mExpandIndex);
        mGvAreas.setAdapter(mAdapter);
        mGvAreas.setOnItemClickListener(this);
        ThreadUtil.runBackground(new GetAreaByPId(new OnRequestFinishListener<List<Area>>() {
            @Override
            public void onRequestFinish(List<Area> result) {
                // The list is cleared before it is filled, so a null result leaves it empty while
                // the adapter is still told to redraw.
                mAreas.clear();
                if (result != null) {
                    mAreas.addAll(result);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailure(Throwable ex) {
                GlobalToast.showToast(getApplication(), R.string.co_org_req_tip_fail_get, 0);
            }
        }, parent.getID()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Area area = mAreas.get(position);
        if (area.getlLevel() >= mAreaLevel) {
            // The launching intent is reused as the result, so its extras, including "area", go
            // back along with the chosen area under "result".
            Intent data = getIntent();
            data.putExtra("result", area);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // A city whose districts are wanted: its districts are shown right after it.
        collapse();
        // Recorded before the children arrive. Collapse has just removed every area deeper than a
        // city, so this is the tapped area's position in the shortened list.
        mExpandIndex.set(mAreas.indexOf(area));
        ThreadUtil.runBackground(new GetAreaByPId(new OnRequestFinishListener<List<Area>>() {
            @Override
            public void onRequestFinish(List<Area> result) {
                // The position is looked up again because the list may have changed during
                // loading, and nothing is inserted if the area is gone. Example: a city at 3 with
                // five districts puts them at positions 4 to 8.
                int index = mAreas.indexOf(area);
                if (index >= 0 && result != null) {
                    mAreas.addAll(index + 1, result);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailure(Throwable ex) {
                GlobalToast.showToast(getApplication(), R.string.co_org_req_tip_fail_get, 0);
            }
        }, area.getID()));
    }

    private void collapse() {
        List<Area> districts = new ArrayList<Area>();
        for (Area area : mAreas) {
            // Only the level decides what goes: any area deeper than a city counts as an inserted
            // district, whichever city it came under.
            if (area.getlLevel() > CoChoiceAreaActivity.AREA_LEVEL_CITY) {
                districts.add(area);
            }
        }
        mAreas.removeAll(districts);
        mExpandIndex.set(-1);
    }
}
