/*
 * Shows an icon appraisal as a title over a vertical list of icon groups, and marks the icons that
 * were already picked. setIconAppraiseModel must run first: it stores the model and builds the
 * group adapter over the model's group list. setContentIconVoList then sets flags on the icons in
 * that list and asks the adapter to redraw. Both views are looked up in onFinishInflate, so
 * neither setter can be used before inflation ends.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.appraisal.ContentIconVo;
import com.nd.sdp.android.appraise.model.dto.IconAppraiseGroup;
import com.nd.sdp.android.appraise.model.dto.IconAppraiseIconModel;
import com.nd.sdp.android.appraise.model.dto.IconAppraiseModel;
import com.nd.sdp.android.appraise.view.adapter.IconAppraiseGroupAdapter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * @brief: 图标评点的view
 */
public class IconAppraiseLayout extends AppraiseLinearLayout {
    private AppCompatActivity mContext;
    private IconAppraiseModel mIconAppraiseModel;
    private TextView mTitleTv;
    private RecyclerView mIconAppraiseRv;
    private IconAppraiseGroupAdapter mIconAppraiseGroupAdapter;

    public IconAppraiseLayout(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public IconAppraiseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconAppraiseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        mContext = (AppCompatActivity)context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTv = (TextView)this.findViewById(R.id.tv_appraise_title);
        mIconAppraiseRv = (RecyclerView)this.findViewById(R.id.rv_icon_appraise);
    }

    public void setIconAppraiseModel(IconAppraiseModel iconAppraiseModel){
        mIconAppraiseModel = iconAppraiseModel;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mIconAppraiseRv.setLayoutManager(linearLayoutManager);
        // The adapter is built over the model's group list, and setContentIconVoList later changes
        // the isChoose flags on the icons of that same list.
        mIconAppraiseGroupAdapter = new IconAppraiseGroupAdapter(mContext, iconAppraiseModel.iconAppraiseGroupList);
        mIconAppraiseRv.setAdapter(mIconAppraiseGroupAdapter);
    }

    public void setContentIconVoList(List<ContentIconVo> contentIconVoList) {
        // Each saved icon is compared by iconId against every icon in every group, so one saved id
        // marks every matching icon. With saved ids a and c and a group holding a, b and c, only a
        // and c get isChoose true. Nothing here clears a flag, so unmatched icons keep whatever
        // isChoose they had.
        for (ContentIconVo contentIconVo : contentIconVoList) {
            for (IconAppraiseGroup iconAppraiseGroup : mIconAppraiseModel.iconAppraiseGroupList) {
                for (IconAppraiseIconModel iconAppraiseIconModel : iconAppraiseGroup.iconList) {
                    if (iconAppraiseIconModel.iconId.equals(contentIconVo.iconId)) {
                        iconAppraiseIconModel.isChoose = true;
                    }
                }
            }
        }
        mIconAppraiseGroupAdapter.notifyDataSetChanged();
    }

    public void setTitle(String title){
        mTitleTv.setText(title);
    }

    public IconAppraiseModel getIconAppraiseModel() {
        return mIconAppraiseModel;
    }
}
