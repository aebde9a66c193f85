/*
 * Lays out a list of text items as wrapping rows inside a vertical LinearLayout and can collapse
 * it to a set number of rows. setContentList waits until the view has a width, then createNewLine
 * builds one horizontal row per call, recursing for the rows after it and measuring each item's
 * text with its TextView paint to decide where a row breaks; showLines then hides rows past the
 * limit. Selection lives in the item views' selected state: a click clears every item before
 * selecting the clicked one, and setSelPos selects by position. Items come through
 * ContentGetFactory, which names the layout to inflate and the TextView inside it.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.appraise.utils.BaseHelper;

import java.util.List;

public class AutoChangeLinearlayout extends LinearLayout{

    /**
     * Click callbacks read this list at click time by the index captured when the row was built.
     */
    private List<? extends ContentGetFactory> mContentList;
    /**
     * Usable row width in pixels with padding removed; a row breaks once its running item width
     * exceeds it.
     */
    private int mWidth;
    /**
     * Content-list index of the item drawn selected when rows are built; -1 matches no item.
     */
    private int mSelPos=-1;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Rows left visible when folded, and the count isAllShow compares with the row count.
     */
    private int mDefaultShowLines = 2;
    /**
     * Row height in dp, converted to pixels as each row is created, so it must be set before
     * setContentList.
     */
    private int   mLineHeight = 45;
    public AutoChangeLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentList(List<? extends ContentGetFactory> list){
        removeAllViews();
        mContentList = list;
        mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first layout getWidth() is 0, so the width equals minus the padding; the call
        // then retries every 100 ms until a real width exists.
        if(mWidth == -getPaddingLeft() - getPaddingRight()){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setContentList(mContentList);
                }
            },100);
        }else{
            // Only the first row is started here; every later row is built recursively from inside
            // this call.
            createNewLine(0);
            showLines(mDefaultShowLines);
        }
    }

    public void setmLineHeight(int lineHeight){
            mLineHeight = lineHeight;
    }

    /**
     * True when the fold limit already covers every row, so there is nothing to expand.
     */
    public boolean isAllShow(){
        return mDefaultShowLines >= getChildCount();
    }

    public void setmDefaultShowLines(int defaultLines){
        mDefaultShowLines = defaultLines;
    }

    /**
     * A count of zero, a negative count, or one above the row count leaves every row's visibility
     * unchanged.
     */
    private void showLines(int lines){
        if(lines > getChildCount() || lines <= 0){

        }else {

            for(int i=0; i<lines; i++){
                getChildAt(i).setVisibility(VISIBLE);
            }

            for(int i=lines; i<getChildCount(); i++){
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    public void fold(boolean fold){
        if(fold){
            showLines(getChildCount());
        }else{
            showLines(mDefaultShowLines);
        }
    }

    /**
     * Each item costs its text width plus its root view's left and right padding plus its margin.
     * With mWidth 300, a row at 250 plus an item of 40 text and 20 margin reaches 310, which falls
     * to 290 without the trailing margin, so the item stays with right margin 0; at 330 it would
     * move to the next row instead.
     */
    private void createNewLine(int pos){
        LinearLayout newLine = new LinearLayout(getContext());
        newLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(int) BaseHelper.dip2px(getContext(),mLineHeight)));
        newLine.setOrientation(HORIZONTAL);
        int curLine_w = 0;
        for(int i=pos; i < mContentList.size(); i++){
            final ContentGetFactory contentGetFactory = mContentList.get(i);
            View layout = View.inflate(getContext(),contentGetFactory.getContentItemLayoutId(),null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // The margin in dp becomes pixels and is used as the top margin and, unless the item
            // ends a row, the right margin.
            int dpWidth = (int) BaseHelper.dip2px(getContext(),contentGetFactory.getItemMarginNext());
            params.topMargin = dpWidth;

            final int finalI = i;
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears selection in all rows first so only the clicked item stays selected.
                    resetItemsStates();
                    v.setSelected(true);
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClicked(mContentList.get(finalI));
                    }
                }
            });
            if(i == mSelPos){
                layout.setSelected(true);
            }
            // Items whose layout lacks this TextView are neither measured nor added to any row.
            TextView view = (TextView)layout.findViewById(contentGetFactory.getTextViewId());

            if(view != null) {
                view.setText(mContentList.get(i).getContent());
                TextPaint p = view.getPaint();
                curLine_w += p.measureText(mContentList.get(i).getContent()) + layout.getPaddingLeft() + layout.getPaddingRight() + dpWidth;
                if (curLine_w > mWidth){
                    curLine_w -= dpWidth;
                    params.rightMargin = 0;
                }else {
                    params.rightMargin = dpWidth;
                }
                layout.setLayoutParams(params);
                if (curLine_w > mWidth) {
                    // An item wider than a row on its own still gets this row to itself, and the
                    // next call starts at i+1, so the recursion always moves forward.
                    if (i==pos){
                        newLine.addView(layout);
                        if (i+1 < mContentList.size()) {
                            // Later rows are inserted before this one; since addLine inserts at
                            // index 0, each row lands above the rows built after it, leaving rows
                            // in item order from the top.
                            createNewLine(i+1);
                        }
                        addLine(newLine);
                        return;
                    }
                    // The item that overflowed starts the next row.
                    createNewLine(i);
                    break;
                }
                newLine.addView(layout);
            }

        }
        addLine(newLine);

    }

    private synchronized void addLine(View linearLayout){
        addView(linearLayout,0);
    }
    /**
     * 取消选中所有
     */
    private void resetItemsStates(){
        for(int i=0; i<getChildCount(); i++){
            // Each child is cast to the row ViewGroup that createNewLine added.
            ViewGroup v = (ViewGroup)getChildAt(i);
            for(int j=0; j<v.getChildCount(); j++){
                v.getChildAt(j).setSelected(false);
            }
        }
    }
    public void setmOnItemOnclickListener(OnItemClickListener onItemOnclickListener){
        mOnItemClickListener = onItemOnclickListener;

    }

    /**
     * Counts items row by row from the top, so pos is a position among displayed items; it is also
     * kept for the next rebuild, where it is matched against content-list indices.
     */
    public void setSelPos(int pos){
        mSelPos = pos;
        int curPos = 0;
        for(int i=0; i<getChildCount(); i++){
            ViewGroup v = (ViewGroup)getChildAt(i);
            for(int j=0; j<v.getChildCount(); j++){
                if (curPos == pos) {
                    v.getChildAt(j).setSelected(true);
                }else{
                    v.getChildAt(j).setSelected(false);
                }
                curPos++;
            }
        }
    }

    /**
     * 点击事件
     */
    public interface  OnItemClickListener{
        public void onItemClicked(ContentGetFactory contentGetFactory);
    }

    /**
     * Layout内容接口
     */
    public interface  ContentGetFactory{

        public String getContent();
        /**
         * Margin in dp, used as the item's top margin and, except at a row's end, its right
         * margin.
         */
        public int getItemMarginNext();
        public int getContentItemLayoutId();
        public int getTextViewId();

    }

}
