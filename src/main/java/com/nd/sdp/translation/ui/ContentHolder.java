/*
 * Holds one row: a name text whose color marks selection and an optional header text. Clicks on
 * the row are reported by layout position to the listener the adapter sets.
 */
package com.nd.sdp.translation.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

public class ContentHolder<T extends Filtrable> extends RecyclerView.ViewHolder {

    TextView textView;
    TextView textHead;
    T data;
    Context context;
    OnItemSelectListener listener;
    public ContentHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.tv_language_name);
        textHead = (TextView) itemView.findViewById(R.id.tv_language_head);
        context = itemView.getContext();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ContentHolder.this.listener != null){
                    // The position is read at click time, so it follows the row's current place in
                    // the layout rather than the position it was bound at.
                    ContentHolder.this.listener.onItemSelect(getLayoutPosition());
                }
            }
        });
    }

    void setData(T t, String head){
        this.data = t;
        update(head);
    }

    T getData(){
        return data;
    }

    /**
     * The name and selection color come from the bound item. A null or empty header hides the
     * header view with GONE so it takes no space; otherwise the header is shown with the text.
     */
    void update(String text){
        textView.setText(data.getDisplayName());
        setSelected(data.isSelected());
        if(text == null || text.isEmpty()) {
            textHead.setVisibility(View.GONE);
        } else {
            textHead.setText(text);
            textHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the name text changes color; the header keeps its own style.
     */
    void setSelected(boolean selected) {
        if(selected) {
            textView.setTextColor(context.getResources().getColor(R.color.translation_index_item_selected));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.translation_index_item_unselected));
        }
    }

    void setItemSelectListener(OnItemSelectListener listener){
        this.listener = listener;
    }

   public interface OnItemSelectListener {
        void onItemSelect(int position);
    }
}
