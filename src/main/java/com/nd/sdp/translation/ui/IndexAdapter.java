/*
 * Lists one row per block, showing the block's index string, for the side index bar. setData only
 * keeps the given list reference and notifies nothing, so the owner must refresh the view
 * afterwards. Before any data arrives the count is zero.
 */
package com.nd.sdp.translation.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import java.util.List;

public class IndexAdapter<T extends Filtrable> extends RecyclerView.Adapter<IndexAdapter.Holder> {
    List<Block<T>> list;
    LayoutInflater inflater;
    IndexSelectCallback callback;
    public void setData(List<Block<T>> blocks){
        this.list = blocks;
    }
    public IndexAdapter(LayoutInflater inflater){
        this.inflater = inflater;
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.translation_index_item, null);
        Holder<T> holder = new Holder<>(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Row positions follow the order of the block list, the same order the content adapter
        // flattens, which lets a row position be used as a block index.
        holder.setText(list.get(position).getIndex());
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    interface IndexSelectCallback {
        void onIndexSelect(int position);
    }

    static class Holder<T extends Filtrable> extends RecyclerView.ViewHolder {

        TextView textView;
        public Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_index_name);
        }

        void setText(String text){
            textView.setText(text);
        }
    }
}
