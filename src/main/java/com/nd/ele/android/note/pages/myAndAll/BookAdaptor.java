/*
 * Feeds a RecyclerView with note-book rows held in one PageResult, plus an optional trailing
 * footer row shown when the base adapter's isNoMorePage() is true. Callers fill the data through
 * replaceData, setData or addData, none of which notify the view, so they must call
 * notifyDataSetChanged themselves; only clearData notifies. getItemCount and getItemViewType
 * together place the footer at index items.size(), and onBindViewHolder fills only normal rows
 * with cover, title, update time and note count. A row tap opens the book's note list with the
 * event prefix and biz URL given through the setters.
 */
package com.nd.ele.android.note.pages.myAndAll;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.base.BaseRecyclerViewAdapter;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class BookAdaptor extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private Fragment mFragment;
    private LayoutInflater mInflater;
    private PageResult<NoteBookVo> mData;
    /**
     * View type for a book row; every position other than items.size() gets it.
     */
    final int VIEW_TYPE_NORMAL_DATA = 1;
    /**
     * View type for the single footer row placed after the last book.
     */
    final int VIEW_TYPE_NO_MORE = 2;
    /**
     * Passed on each row tap and read at click time, so a later setter call also affects rows
     * already bound.
     */
    private String triggerEventNamePrefix;

    private String mBizUrl;

    public BookAdaptor(Fragment mFragment) {
        this.mFragment = mFragment;
        this.mInflater = LayoutInflater.from(mFragment.getContext());
    }

    @Override
    public int getItemCount() {
        // Zero whenever data or items are null or empty, so an empty list shows no footer either.
        // Example: 3 items with isNoMorePage() true gives 4, with the footer at position 3.
        int ret = 0;
        if (null != mData && null != mData.getItems() && 0 != mData.getItems().size()) {
            ret = mData.getItems().size();
            if (isNoMorePage()) {
                ret++;
            }
        }
        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position right after the last item, items.size(), is the footer; with null data
        // or items every position counts as a normal row.
        return null == mData || null == mData.getItems()
                       || position != mData.getItems().size() ? VIEW_TYPE_NORMAL_DATA
                : VIEW_TYPE_NO_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case VIEW_TYPE_NORMAL_DATA:
                vh = new ItemViewHolder(mInflater.inflate(R.layout.include_ele_note_list_item_book,
                        parent, false));
                break;
            case VIEW_TYPE_NO_MORE:
                // The footer needs no fields, so an anonymous ViewHolder just wraps the no-more
                // view.
                vh = new RecyclerView.ViewHolder(CommonUtil.getNoMoreView(parent.getContext(),
                        parent)) {

                };
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_NORMAL_DATA:
                // Reached only for normal rows, whose position differs from items.size(), so the
                // lookup targets a real book.
                final NoteBookVo dataItem = getDataItem(position);
                if (null != dataItem) {
                    final ItemViewHolder mHolder = (ItemViewHolder) holder;
                    // Loading through the fragment ties the request to its lifecycle; the default
                    // icon covers both the loading state and a failed cover.
                    Glide.with(mFragment)
                            .load(dataItem.getCoverUrl())
                            .placeholder(R.drawable.ele_note_icon_default)
                            .error(R.drawable.ele_note_icon_default)
                            .into(mHolder.ivCover);
                    mHolder.tvTitle.setText(dataItem.getName());

                    // The resource string supplies the format pattern, and the parsed update time
                    // fills its placeholder.
                    mHolder.tvUpdateTime.setText(String.format(
                              mFragment.getResources().
                                        getString(R.string.ele_note_list_item_update_time),
                            CommonUtil.parseDate(dataItem.getUpdateTime()))
                    );
                    mHolder.tvNotesNum.setText(
                            String.valueOf(dataItem.getNoteNumber()));

                    // dataItem and mHolder are captured for this bind; rebinding a recycled view
                    // sets a new listener, so a tap uses the row's current book.
                    mHolder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.jumpToListActivity(mHolder.rootView.getContext(), dataItem,
                                    triggerEventNamePrefix, mBizUrl);

                        }
                    });
                }
                break;
        }
    }

    /**
     * Caches the four child views of a book row so binding does not search the layout again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView ivCover;
        TextView tvTitle;
        TextView tvUpdateTime;
        TextView tvNotesNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            this.tvUpdateTime = (TextView) itemView.findViewById(R.id.tv_update_time);
            this.tvNotesNum = (TextView) itemView.findViewById(R.id.tv_notes_num);
        }

    }


    private NoteBookVo getDataItem(int pos) {
        // Returns null for an empty adapter or a negative position; otherwise reads the item list
        // directly.
        return getItemCount() != 0 && pos >= 0 && pos < getItemCount() ? mData.getItems().get(pos) : null;
    }

    public void replaceData(PageResult<NoteBookVo> data) {
        // Keeps the caller's PageResult itself, count included.
        mData = data;
    }

    public void replaceData(List<NoteBookVo> data) {
        // Copies the list into a fresh PageResult whose count is left at its default; a null list
        // makes addAll throw.
        mData = new PageResult<>();
        mData.setItems(new ArrayList<NoteBookVo>());
        mData.getItems().addAll(data);
    }

    public void clearData() {
        reset();
        // Only a non-empty list is cleared and its count set to zero; the notify runs in every
        // case.
        if (null != mData && null != mData.getItems() && mData.getItems().size() > 0) {
            mData.getItems().clear();
            mData.setCount(0);
        }
        notifyDataSetChanged();
    }

    public void addData(PageResult<NoteBookVo> data) {
        // Appends only the page's items; mData's count is not changed here, so callers keep it
        // through the PageResult they set or substractPageResultCount.
        if (CommonUtil.getPageResultLength(data) == 0) {
            return;
        }
        if (null == mData) {
            // Creates the holder and its list on demand so a first page can be appended without a
            // prior replace.
            mData = new PageResult<>();
        }
        if (null == mData.getItems()) {
            mData.setItems(new ArrayList<NoteBookVo>());
        }
        mData.getItems().addAll(data.getItems());
    }

    public void addData(List<NoteBookVo> data) {
        if (null == data || 0 == data.size()) {
            return;
        }
        if (null == mData) {
            mData = new PageResult<>();
        }
        if (null == mData.getItems()) {
            mData.setItems(new ArrayList<NoteBookVo>());
        }
        mData.getItems().addAll(data);
    }

    public int getPageResultCount() {
        return mData == null ? 0 : mData.getCount();
    }

    public void substractPageResultCount() {
        if (null != mData) {
            // Clamps at zero, so a count of 0 stays 0 instead of becoming -1. Only the count
            // changes; the item list is untouched.
            mData.setCount(Math.max(0, mData.getCount() - 1));
        }
    }

    public void setData(PageResult<NoteBookVo> data) {
        mData = data;
    }

    public String getTriggerEventNamePrefix() {
        return triggerEventNamePrefix;
    }

    public void setTriggerEventNamePrefix(String triggerEventNamePrefix) {
        this.triggerEventNamePrefix = triggerEventNamePrefix;
    }

    public void setBizUrl(String bizUrl) {
        this.mBizUrl = bizUrl;
    }
}
