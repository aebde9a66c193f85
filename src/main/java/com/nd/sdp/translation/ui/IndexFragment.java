/*
 * Base fragment pairing a content list with an index bar of block names. onCreateView builds both
 * adapters and wires the selection and index listeners, and only then calls initData, so
 * subclasses may call setData there. setData asks the subclass to group items with filtrate and
 * gives the same block list to both adapters. Picking an index entry scrolls the content list to
 * the first item of that block.
 */
package com.nd.sdp.translation.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.CommonBaseFragment;

import java.util.List;

/**
 * a simple fragment with index view
 */
public abstract class IndexFragment<T extends Filtrable> extends CommonBaseFragment {


    protected RecyclerView recyclerView;

    protected ContentAdapter<T> adapter;
    protected IndexAdapter<T> indexAdapter;
    protected IndexBar index;
    protected List<Block<T>> blocks;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(getLayout(), null);
        adapter = new ContentAdapter<>(inflater);
        indexAdapter = new IndexAdapter<>(inflater);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_index_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        index = (IndexBar) view.findViewById(R.id.lv_index_index);
        index.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        index.setAdapter(indexAdapter);
        index.setOnSelectChangeListener(selectChangeListener);
        adapter.setContentSelectListener(new ContentAdapter.ContentSelectListener<T>() {
            @Override
            public void onContentSelected(T t) {
                onContentSelect(t);
            }
        });
        initData();
        return view;
    }


    protected void onContentSelect(T t){

    }



    /**
     * Neither adapter is notified here; call notifyDataChange afterwards to redraw.
     */
    public void setData(List<T> data) {
        blocks = filtrate(data);
        adapter.setData(blocks);
        indexAdapter.setData(blocks);
    }

    // position of the first item of the given block in the unfolded list
    public int getPosition(int blockIndex){
        // Sums the sizes of all earlier blocks: with sizes 3, 2 and 4, block 2 starts at 3 + 2 =
        // 5. A block index above the block count throws.
        int position = 0;
        int len = blockIndex;
        for(int i = 0; i < len; i++){
            position += blocks.get(i).size();
        }
        return position;
    }

    protected abstract List<Block<T>> filtrate(List<T> list);

    protected abstract int getLayout();

    protected abstract void initData();

    public void notifyDataChange(){
        adapter.notifyDataSetChanged();
        indexAdapter.notifyDataSetChanged();
    }

    public void notifyItemChange(int position){
        adapter.notifyItemChanged(position);
        indexAdapter.notifyItemChanged(position);
    }

    /**
     * Treats the index bar's position as a block index and scrolls smoothly to that block's first
     * row.
     */
    protected IndexBar.OnSelectChangeListener selectChangeListener = new IndexBar.OnSelectChangeListener() {
        @Override
        public void onChange(int position) {
            int p = getPosition(position);
            recyclerView.smoothScrollToPosition(p);
        }
    };

}
