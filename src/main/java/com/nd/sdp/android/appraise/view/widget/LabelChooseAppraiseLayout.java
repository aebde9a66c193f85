/*
 * Displays a title and a tappable row for choosing word labels. Tapping the row opens a
 * single-choice or multi-choice label picker over the activity's content, and the picker's
 * confirmed list then replaces the labels in the shared WordAppraiseModel. setChooseLabels merges
 * previously saved choices into that same list. Views are looked up in onFinishInflate, so the
 * setters that touch views must run after inflation. setWordAppraiseModel must come before
 * setChooseLabels and before any tap.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.fragment.LabelMultiChooseFragment;
import com.nd.sdp.android.appraise.fragment.LabelSingleChooseFragment;
import com.nd.sdp.android.appraise.model.appraisal.ContentLabelVo;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.model.dto.WordAppraiseModel;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 标签选择View
 */
public class LabelChooseAppraiseLayout extends AppraiseLinearLayout {
    private AppCompatActivity mContext;
    private String mTitleStr;
    private TextView mTitleTv;
    private TableRow mContentTr;
    private ContentLabelVo mContentLabelVo;
    private WordAppraiseModel mWordAppraiseModel;

    public LabelChooseAppraiseLayout(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LabelChooseAppraiseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelChooseAppraiseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast means this view can only be created with an AppCompatActivity context; any
        // other context throws ClassCastException here. The activity's support fragment manager is
        // needed later to show the pickers.
        mContext = (AppCompatActivity)context;
    }

    public void setWordAppraiseModel(WordAppraiseModel wordAppraiseModel) {
        this.mWordAppraiseModel = wordAppraiseModel;
        // mContentTr is null until onFinishInflate has run. The listener reads mWordAppraiseModel
        // when the row is tapped, so a later call to this setter changes which model the next tap
        // uses.
        mContentTr.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // style 2: single choice, otherwise multiple choice
                if(mWordAppraiseModel.style == 2) {
                    toSingleLabelChooseFragment();
                } else {
                    toMultiLabelChooseFragment();
                }
            }
        });
    }

    public void setTitleStr(String titleStr) {
        this.mTitleStr = titleStr;
        // mTitleTv is assigned in onFinishInflate, so this must be called after inflation.
        mTitleTv.setText(titleStr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist in the inflated child layout, or the fields stay null and the
        // setters fail.
        mTitleTv = (TextView)this.findViewById(R.id.tv_appraise_title);
        mContentTr = (TableRow)this.findViewById(R.id.tr_content);
    }
    /**
     * The picker gets copies of the labels, so edits made in the fragment change the model only
     * when the confirm callback replaces the whole list. Only id, title, isAddLabel, isChoose and
     * canDelete are copied.
     */
    private void toSingleLabelChooseFragment() {
        LabelSingleChooseFragment labelSingleChooseFragment = new LabelSingleChooseFragment();
        List<Label> labelList = new ArrayList<>();
        for(Label label : mWordAppraiseModel.labels) {
            Label tempLabel = new Label();
            tempLabel.id = label.id;
            tempLabel.title = label.title;
            tempLabel.isAddLabel = label.isAddLabel;
            tempLabel.isChoose = label.isChoose;
            tempLabel.canDelete = label.canDelete;
            labelList.add(tempLabel);
        }
        labelSingleChooseFragment.setWordAppraiseModel(mWordAppraiseModel);
        labelSingleChooseFragment.setLabelList(labelList);
        labelSingleChooseFragment.setOnConfirmCallback(new LabelSingleChooseFragment.OnConfirmCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void callback(List<Label> labelList) {
                // The list is cleared and refilled in place rather than reassigned, so any other
                // holder of this list reference also sees the confirmed labels.
                mWordAppraiseModel.labels.clear();
                mWordAppraiseModel.labels.addAll(labelList);
            }

        });
        // Removes the most recent back-stack entry, if there is one, before the new picker is
        // added. A picker that is still open is therefore taken off rather than stacked under the
        // new one.
        mContext.getSupportFragmentManager().popBackStack();
        FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
        // The picker is added over android.R.id.content and so covers the whole activity content.
        // Because it is put on the back stack, Back removes it.
        fragmentTransaction.add(android.R.id.content, labelSingleChooseFragment);
        fragmentTransaction.addToBackStack("add");
        fragmentTransaction.commit();
    }

    /**
     * Matches toSingleLabelChooseFragment step for step, except that it opens the multi-choice
     * picker and uses that picker's callback type.
     */
    private void toMultiLabelChooseFragment() {
        LabelMultiChooseFragment labelMultiChooseFragment = new LabelMultiChooseFragment();
        List<Label> labelList = new ArrayList<>();
        for(Label label : mWordAppraiseModel.labels) {
            Label tempLabel = new Label();
            tempLabel.id = label.id;
            tempLabel.title = label.title;
            tempLabel.isAddLabel = label.isAddLabel;
            tempLabel.isChoose = label.isChoose;
            tempLabel.canDelete = label.canDelete;
            labelList.add(tempLabel);
        }
        labelMultiChooseFragment.setWordAppraiseModel(mWordAppraiseModel);
        labelMultiChooseFragment.setLabelList(labelList);
        labelMultiChooseFragment.setOnConfirmCallback(new LabelMultiChooseFragment.OnConfirmCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void callback(List<Label> labelList) {
                mWordAppraiseModel.labels.clear();
                mWordAppraiseModel.labels.addAll(labelList);
            }

        });
        mContext.getSupportFragmentManager().popBackStack();
        FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(android.R.id.content, labelMultiChooseFragment);
        fragmentTransaction.addToBackStack("add");
        fragmentTransaction.commit();
    }

    /**
     * Marks saved labels as chosen in the model and never clears isChoose on other labels. Every
     * model label with a matching id is marked. An unmatched label is inserted at index 0 as
     * chosen and deletable. Example: model [A,B] with input [B,C] gives B chosen and [C,A,B].
     * Input [C,D] on [A,B] gives [D,C,A,B], because each new label goes in front of the previous
     * one.
     */
    public void setChooseLabels(List<ContentLabelVo.Label> labelList) {
        if(labelList == null || labelList.isEmpty()) {
            return;
        }
        for(ContentLabelVo.Label label : labelList) {
            boolean isInMode = false;
            for(Label labelInMode : mWordAppraiseModel.labels) {
                // There is no break, so duplicate ids in the model are all marked. label.id must
                // not be null because equals is called on it.
                if(label.id.equals(labelInMode.id)) {
                    labelInMode.isChoose = true;
                    isInMode = true;
                }
            }
            if(!isInMode) {
                Label labelCustom = new Label();
                labelCustom.id = label.id;
                labelCustom.title = label.name;
                labelCustom.isChoose = true;
                labelCustom.canDelete = true;
                labelCustom.isAddLabel = false;
                mWordAppraiseModel.labels.add(0, labelCustom);
            }
        }
    }

    public ContentLabelVo getContentLabelVo() {
        return mContentLabelVo;
    }

    /**
     * The value is only stored and returned by this class.
     */
    public void setContentLabelVo(ContentLabelVo mContentLabelVo) {
        this.mContentLabelVo = mContentLabelVo;
    }
}
