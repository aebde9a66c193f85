/*
 * Flattens a list of blocks into one row list for a RecyclerView and keeps a map from block key to
 * block, so each row can find its block and the first row of a block shows the block's index as a
 * header. A tap in a holder goes through onItemSelectListener to setItemSelected. That method
 * moves the selected flag, redraws the old and new rows, and reports the item to
 * contentSelectListener.
 */
package com.nd.sdp.translation.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentAdapter<T extends Filtrable> extends RecyclerView.Adapter<ContentHolder> {
    protected LayoutInflater inflater;

    /**
     * Rows in display order, with the blocks' items laid end to end. It stays null until the first
     * setData, and getItemCount treats null as zero rows.
     */
    protected List<T> unFoldData;
    protected List<Block<T>> blocks = new ArrayList<>();
    protected ContentSelectListener<T> contentSelectListener;
    public void setContentSelectListener(ContentSelectListener contentSelectListener) {
        this.contentSelectListener = contentSelectListener;
    }

    public interface ContentSelectListener<T>{
        void onContentSelected(T t);
    }
    /**
     * Starts at 0, so the first setItemSelected also clears row 0's flag when that row exists.
     */
    protected int selectPosition;
    /**
     * Keyed by each block's index field, while getDataBlock looks rows up by getBlockName(), so
     * the two values must match for binding to find a block.
     */
    protected Map<String, Block<T>> blockMap;
    public ContentAdapter(LayoutInflater inflater){
        this.inflater = inflater;
    }
    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.translation_language_item, parent, false);
        ContentHolder<T> holder = new ContentHolder<>(view);
        holder.setItemSelectListener(onItemSelectListener);
        return holder;
    }

    protected ContentHolder.OnItemSelectListener onItemSelectListener = new ContentHolder.OnItemSelectListener() {
        @Override
        public void onItemSelect(int position) {
            setItemSelected(position);
        }
    };

    @Override
    public void onBindViewHolder(ContentHolder holder, int position) {
        T t = unFoldData.get(position);
        Block<T> block = getDataBlock(t);
        // only the first item of a block shows the block's header
        if(t.equals(block.get(0))){
            holder.setData(t, block.getIndex());
        } else {
            holder.setData(t, null);
        }
    }

    public Block<T> getDataBlock(T t){
        return blockMap.get(t.getBlockName());
    }

    /**
     * Matches by reference rather than equals, so only the exact instance held in the list is
     * found; otherwise it returns -1.
     */
    public int getDataIndex(T t){
        int len = unFoldData.size();
        for(int i = 0; i < len; i++){
            if(unFoldData.get(i) == t) return i;
        }
        return -1;
    }

    /**
     * The old flag is cleared only while the old index still falls inside the list, since setData
     * may have shrunk the list in the meantime.
     */
    protected void setItemSelected(int position) {
        if(this.selectPosition >= 0 && this.selectPosition < unFoldData.size()) {
            unFoldData.get(this.selectPosition).selected = false;
            notifyItemChanged(selectPosition);
        }

        this.selectPosition = position;
        if(position >= 0) {
            unFoldData.get(position).selected = true;
            notifyItemChanged(position);
        }

        if(contentSelectListener != null){
            contentSelectListener.onContentSelected(unFoldData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return unFoldData != null ? unFoldData.size() : 0;
    }

    /**
     * Rebuilds the list and map in place and does not notify the adapter, so the caller must
     * refresh the view. Example: blocks [A1, A2] and [B1] give rows A1, A2, B1, and A1 and B1 are
     * bound with their block's header.
     */
    public void setData(List<Block<T>> blocks){
        if(unFoldData == null)unFoldData = new ArrayList<>();
        else unFoldData.clear();
        if(blockMap == null)blockMap = new HashMap<>();
        else blockMap.clear();
        int lenBlock = blocks.size();
        for(int i = 0; i < lenBlock; i++){
            Block<T> block = blocks.get(i);
            int lenList = block.size();
            for(int j = 0; j < lenList; j++){
                unFoldData.add(block.get(j));
            }
            blockMap.put(block.index, block);
        }
    }

    public List<Block<T>> getBlocks() {
        return blocks;
    }
}
