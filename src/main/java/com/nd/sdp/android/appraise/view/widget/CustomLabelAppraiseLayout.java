/*
 * Shows a word-appraisal model's labels in a RecyclerView grid limited to three rows of screen
 * width, with a more link when labels overflow. setWordAppraiseModel must run after inflation,
 * because onFinishInflate finds the title, list and more views; it sets a GridLayoutManager whose
 * span count is the screen width in pixels, so each label's span is its pixel width.
 * setShowLabelList refills the shown subset whenever the full list changes, whether through the
 * new-label fragment, the multi-choose fragment or setChooseLabels. The full list is the model's
 * own labels list, so those changes go into the model.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.fragment.CustomLabelMultiChooseFragment;
import com.nd.sdp.android.appraise.fragment.NewLabelFragment;
import com.nd.sdp.android.appraise.model.appraisal.ContentLabelVo;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.model.dto.WordAppraiseModel;
import com.nd.sdp.android.appraise.utils.DisplayUtils;
import com.nd.sdp.android.appraise.view.adapter.WriteAppraisalLabelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CustomLabelAppraiseLayout extends AppraiseLinearLayout {

    /**
     * After setWordAppraiseModel this is the model's labels list itself, not a copy.
     */
    private List<Label> mLabelList;
    /**
     * Labels that fit in three rows; the adapter holds this same list, so setShowLabelList refills
     * it in place and then notifies.
     */
    private List<Label> mShowLabelList;
    private AppCompatActivity mContext;
    private RecyclerView mCustomLabelRv;
    private WriteAppraisalLabelAdapter mWriteAppraisalLabelAdapter;
    private WordAppraiseModel mWordAppraiseModel;
    private TextView mMoreTv;
    /**
     * Detached TextView from the label item layout, used only for its paint when measuring label
     * widths.
     */
    private TextView labelTextView;
    private TextView mTitleTv;
    private ContentLabelVo mContentLabelVo;

    public CustomLabelAppraiseLayout(Context context) {
        this(context, null);
    }

    public CustomLabelAppraiseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLabelAppraiseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an AppCompatActivity, whose support fragment manager hosts the label
        // fragments; any other context fails this cast.
        mContext = (AppCompatActivity) context;

    }

    public void setWordAppraiseModel(WordAppraiseModel wordAppraiseModel) {

        // Measuring needs the paint the real item uses, so the item layout is inflated once with
        // no parent.
        labelTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.apc_item_custom_label,null,false).
                findViewById(R.id.tv_custom_label);

        mWordAppraiseModel = wordAppraiseModel;

        mLabelList = wordAppraiseModel.labels;

        mShowLabelList = new ArrayList<>();

        // When isDiy is 1 an add-new-label entry goes at the end of the list, and
        // toNewLabelFragment keeps it last.
        if(wordAppraiseModel.isDiy == 1) {
            //添加新标签item
            Label label = new Label();
            label.isAddLabel = true;
            label.title = mContext.getString(R.string.apc_add_new_label);
            mLabelList.add(label);
        }

        // Runs before the adapter exists, so here it only fills mShowLabelList, which the adapter
        // then reads.
        setShowLabelList();

        // With the screen width in pixels as span count, span sizes below are pixel widths and a
        // grid row holds labels whose widths add up to at most the screen width.
        final int spanSum = DisplayUtils.getScreenWidth(mContext);
        GridLayoutManager labelGridLayoutManager = new GridLayoutManager(mContext,spanSum, GridLayoutManager.VERTICAL,false);
        labelGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                Label label = mShowLabelList.get(position);
                int staticSpan = (int)strLength(label.title);
                // A label takes 25dp plus its text's bound width, capped at the span count; on a
                // 3x density screen a 200 px title spans 75 + 200 = 275.
                int dynamic=(int)(DisplayUtils.dip2px(mContext, 25) + getTextWidth(label.title));
                dynamic = (dynamic > spanSum)?spanSum:dynamic;
                return dynamic;
            }
        });

        mCustomLabelRv.setLayoutManager(labelGridLayoutManager);

        // The adapter shares mShowLabelList and the model, so later changes show after
        // notifyDataSetChanged.
        mWriteAppraisalLabelAdapter = new WriteAppraisalLabelAdapter(mShowLabelList,mContext,mWordAppraiseModel);

        mWriteAppraisalLabelAdapter.setOnNewLabelClickListener(new WriteAppraisalLabelAdapter.OnNewLabelClickListener() {
            @Override
            public void onNewLabel() {
                //跳转到填写自定义标签的界面
                toNewLabelFragment();
            }
        });

        mCustomLabelRv.setAdapter(mWriteAppraisalLabelAdapter);

        //点击更多后跳转到更多标签选择
        mMoreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toMultiLabelChooseFragment();
            }
        });

    }

    /**
     * Width in pixels of the tight bounding box of the drawn glyphs, using the item TextView's
     * paint.
     */
    private int getTextWidth(String stringContent) {
        Rect bounds = new Rect();
        TextPaint paint = labelTextView.getPaint();
        paint.getTextBounds(stringContent, 0, stringContent
                .length(), bounds);
        int width = bounds.width();
        return width;
    }


    private boolean isChinese(char c) {
        return c >= 0x4E00 &&  c <= 0x9FA5;// 根据字符编码判断
    }

    /**
     * Rounded weighted length: "ab中" gives 2/3 + 2/3 + 1 ≈ 2.33, and adding 0.5 before truncation
     * yields 2; null yields 0.
     */
    private int strLength(String value) {

        if (null == value) {
            return 0;
        }
        float valueLength = 0;
        // 计算字段长度：每个中文字符长度为1，其他字符为2/3
        for (int i = 0; i < value.length(); i++) {

            char temp = value.charAt(i);
            if (isChinese(temp)) {
                valueLength += 1;
            }else {
                valueLength += (1.0 / 1.5) ;
            }
        }
        return (int)(valueLength+0.5);
    }

    /**
     * measureText width rounded to the nearest pixel.
     */
    private int computeMaxStringWidth(String string, Paint p) {
        float widthF = p.measureText(string);
        int width = (int) (widthF + 0.5);
        return width;
    }

    public void setTitle(String title){
        mTitleTv.setText(title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are found here, so setTitle and setWordAppraiseModel work only after inflation
        // completes.
        mTitleTv = (TextView) findViewById(R.id.tv_appraise_title);
        mCustomLabelRv = (RecyclerView) findViewById(R.id.rv_custom_label);
        mMoreTv = (TextView) findViewById(R.id.tv_more);
    }

    /**
     * Opens NewLabelFragment over the activity content; on confirm a chosen, deletable label with
     * a random UUID id joins the full list and the shown subset is rebuilt.
     */
    private void toNewLabelFragment() {

        NewLabelFragment newLabelFragment = new NewLabelFragment();
        newLabelFragment.setLabelList(mLabelList);
        newLabelFragment.setOnNewLabelConfirmListener(new NewLabelFragment.OnNewLabelConfirmListener() {
            @Override
            public void onNewLabelConfirm(String label) {
                Label newLabel = new Label();
                newLabel.isChoose = true;
                newLabel.isAddLabel = false;
                newLabel.title = label;
                newLabel.canDelete = true;
                newLabel.id = UUID.randomUUID().toString();
                // With isDiy 1 the new label goes just before the last entry, keeping the
                // add-new-label item last: [A, add] becomes [A, new, add].
                if(mWordAppraiseModel.isDiy == 1) {
                    mLabelList.add(mLabelList.size() - 1, newLabel);
                } else {
                    mLabelList.add(mLabelList.size(), newLabel);
                }
                setShowLabelList();
            }
        });
        // Any entry on top of the back stack is popped first; the fragment is then placed over the
        // activity's content view and recorded on the back stack so Back removes it.
        mContext.getSupportFragmentManager().popBackStack();
        FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(android.R.id.content,newLabelFragment);
        fragmentTransaction.addToBackStack("add");
        fragmentTransaction.commit();
    }

    public List<Label> getLabelList() {
        return mLabelList;
    }

    /**
     * Fills rows greedily: a label joins the current row while used width plus its own stays below
     * the screen width, or when the row is empty, so an overwide label still gets a row. Needing a
     * fourth row stops the loop and shows the more link. With widths 400, 400, 400 on a 1080 px
     * screen the third reaches 1200, so it opens row two at 400.
     */
    public void setShowLabelList() {

        // Nothing happens until setWordAppraiseModel has created both lists.
        if (mLabelList == null || mShowLabelList == null) {
            return;
        }

        mShowLabelList.clear();
        // The more link stays hidden unless a fourth row is needed.
        mMoreTv.setVisibility(GONE);

        int lineSpace = DisplayUtils.getScreenWidth(mContext);
        int LineUsedSpace = 0;
        int lineCount = 1;

        for(int i = 0;i < mLabelList.size();i++) {
            Label label = mLabelList.get(i);
            int staticSpan = (int)strLength(label.title);
            int dynamic=(int)(DisplayUtils.dip2px(mContext, 25) + getTextWidth(label.title));
            if((dynamic + LineUsedSpace) < lineSpace || LineUsedSpace == 0) {
                mShowLabelList.add(label);
                LineUsedSpace += dynamic;
            } else {
                lineCount++;
                if(lineCount >= 4) {
                    mMoreTv.setVisibility(VISIBLE);
                    break;
                } else {
                    mShowLabelList.add(label);
                    LineUsedSpace = dynamic;
                    mMoreTv.setVisibility(GONE);
                }
            }
        }

        if(mWriteAppraisalLabelAdapter != null) {
            mWriteAppraisalLabelAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The chooser works on field-by-field copies of the model's labels, so choices made there
     * change nothing until confirmed.
     */
    private void toMultiLabelChooseFragment() {
        CustomLabelMultiChooseFragment labelMultiChooseFragment = new CustomLabelMultiChooseFragment();

        List<Label> labelList = new ArrayList<Label>();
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
        labelMultiChooseFragment.setOnConfirmCallback(new CustomLabelMultiChooseFragment.OnConfirmCallback() {
            @Override
            public void callback(List<Label> labelList) {
                // The model's list is refilled in place; mLabelList is that same list, so the
                // shown subset is rebuilt from the new labels.
                mWordAppraiseModel.labels.clear();
                mWordAppraiseModel.labels.addAll(labelList);
                setShowLabelList();
            }
        });
        mContext.getSupportFragmentManager().popBackStack();
        FragmentTransaction fragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(android.R.id.content,labelMultiChooseFragment);
        fragmentTransaction.addToBackStack("add");
        fragmentTransaction.commit();
    }

    /**
     * 将传入的标签设为已选中，不在列表中的标签加到最前面
     * @param labelList
     */
    public void setChooseLabels(List<ContentLabelVo.Label> labelList)
    {
        // Reads mWordAppraiseModel, so setWordAppraiseModel must come first; a null or empty list
        // changes nothing.
        if(labelList != null && !labelList.isEmpty()) {
            for(ContentLabelVo.Label label : labelList) {
                boolean isInMode = false;
                // A null model list is replaced, and mLabelList is pointed at the new list so both
                // stay one list.
                if(mWordAppraiseModel.labels == null) {
                    mWordAppraiseModel.labels = new ArrayList<Label>();
                    mLabelList = mWordAppraiseModel.labels;
                }
                // Every label with a matching id is marked, not just the first; incoming ids must
                // be non-null for equals.
                for(Label labelInMode: mWordAppraiseModel.labels) {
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
                    // Each unknown label goes to index 0, so unknown A then B ends as [B, A, ...].
                    mWordAppraiseModel.labels.add(0,labelCustom);
                }
            }
            // The shown subset is rebuilt once, after all incoming labels are applied.
            setShowLabelList();
        }
    }

    public ContentLabelVo getContentLabelVo() {
        return mContentLabelVo;
    }

    public void setContentLabelVo(ContentLabelVo contentLabelVo) {
        mContentLabelVo = contentLabelVo;
    }
}
