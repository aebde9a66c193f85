/*
 * Shows a score picker: a title over a five-column grid of point values from 1 up to five times
 * the model's scoring style. setStarPointAppraiseModel builds the value list and the adapter over
 * it. setValue marks a value as chosen and redraws, and getChooseValue reads the first chosen
 * value back. The views are looked up in onFinishInflate, so the setters work only after
 * inflation.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.appraisal.ContentStarVo;
import com.nd.sdp.android.appraise.model.dto.PointChooseValue;
import com.nd.sdp.android.appraise.model.dto.StarPointAppraiseModel;
import com.nd.sdp.android.appraise.view.adapter.WriteAppraisalPointsAdapter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 选择星数、分数的view
 */
public class PointsChooseAppraiseLayout extends AppraiseLinearLayout{
    private Context mContext;
    private TextView mTitleTv;
    private RecyclerView mPointsRv;
    private StarPointAppraiseModel mStarPointAppraiseModel;
    private WriteAppraisalPointsAdapter mWriteAppraisalPointsAdapter;
    private List<PointChooseValue> mPointChooseValueList;
    private ContentStarVo mContentStarVo;
    public PointsChooseAppraiseLayout(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public PointsChooseAppraiseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointsChooseAppraiseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setStarPointAppraiseModel(StarPointAppraiseModel starPointAppraiseModel) {
        mStarPointAppraiseModel = starPointAppraiseModel;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        // initPointData must run before the adapter is created, because the adapter is given
        // mPointChooseValueList and this call replaces that list.
        initPointData(starPointAppraiseModel);
        mWriteAppraisalPointsAdapter = new WriteAppraisalPointsAdapter(mContext, mPointChooseValueList);
        mPointsRv.setLayoutManager(gridLayoutManager);
        mPointsRv.setAdapter(mWriteAppraisalPointsAdapter);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTv = (TextView)this.findViewById(R.id.tv_appraise_title);
        mPointsRv = (RecyclerView)this.findViewById(R.id.rv_point_appraise);
    }


    public void initPointData(StarPointAppraiseModel starPointAppraiseModel) {
        mPointChooseValueList = new ArrayList<>();
        // Builds values 1 to scoringStyle*5 in order. A scoringStyle of 2 gives ten values, 1 to
        // 10, laid out as two rows of five. A scoringStyle of 0 or less gives an empty list.
        int max = starPointAppraiseModel.scoringStyle * 5;
        for(int i = 0; i < max; i++) {
            PointChooseValue pointChooseValue = new PointChooseValue();
            pointChooseValue.points = i+1;
            pointChooseValue.isChoose = false;
            mPointChooseValueList.add(pointChooseValue);
        }
    }

    /**
     * Returns the points of the first chosen entry in list order, or 0 when none is chosen.
     */
    public int getChooseValue() {
        for(PointChooseValue pointChooseValue : mPointChooseValueList) {
            if(pointChooseValue.isChoose) {
                return pointChooseValue.points;
            }
        }
        return 0;
    }

    public void setValue(int value) {
        // Marks every entry whose points equal value; earlier choices are not cleared, and a value
        // outside 1 to max marks nothing. setStarPointAppraiseModel must have run first, since the
        // list and the adapter come from it.
        for(PointChooseValue pointChooseValue : mPointChooseValueList) {
            if(pointChooseValue.points == value) {
                pointChooseValue.isChoose = true;
            }
        }
        mWriteAppraisalPointsAdapter.notifyDataSetChanged();
    }


    public ContentStarVo getContentStarVo() {
        return mContentStarVo;
    }

    public void setContentStarVo(ContentStarVo mContentStarVo) {
        this.mContentStarVo = mContentStarVo;
    }
}
