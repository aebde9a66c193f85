/*
 * Binds a list of CollectionInfo records into RecyclerView rows for a collections tab. The base
 * adapter is handed the context, the list and the click listener. This class inflates the row
 * layout and fills each row with a title, an optional HTML body and an image. Row taps go back to
 * the listener by adapter position, and every row reports one fixed view type.
 */
package com.nd.hy.android.elearning.mystudy.view.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.elearning.mystudy.common.OnItemClickListener;
import com.nd.hy.android.elearning.mystudy.module.CollectionInfo;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.BaseTabAdapter;
import com.nd.sdp.imapp.fix.Hack;
import com.zen.android.rt.RichTextView;

import java.util.List;

public class EleMyCollectTabAdapter extends BaseTabAdapter<CollectionInfo> {

    /**
     * Created once from the constructor's context and reused for every row inflation, so binding
     * never builds a new inflater.
     */
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public EleMyCollectTabAdapter(Context mContext, List<CollectionInfo> dataList,
            OnItemClickListener click) {
        super(mContext, dataList, click, false);
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public RecyclerView.ViewHolder getDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while passing
        // parent still applies the layout root's params.
        ViewHolder viewHolder = new ViewHolder(mLayoutInflater.inflate(R.layout.ele_mystudy_item_collect, parent, false));
        return viewHolder;
    }

    @Override
    protected void onDefaultBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item makes the bind do nothing, so the holder keeps whatever it showed for its
        // previous position.
        CollectionInfo collectionInfo = getItem(position);
        if (collectionInfo != null) {
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.mTvTitle.setText(collectionInfo.getTitle());

            // Content may be null, and then both the HTML text and the image URL become null: the
            // rich text is hidden and Glide is given a null URL.
            CollectionInfo.Content content = collectionInfo.getContent();
            String detailHtml = content == null ? null : content.getText();
            if (!TextUtils.isEmpty(detailHtml)) {
                // Visibility is set in both branches because holders are recycled, so a row that
                // showed HTML before must be hidden again when the new item has none.
                viewHolder.richTextView.setVisibility(View.VISIBLE);
                viewHolder.richTextView.setHtmlFromString(detailHtml);
            } else {
                viewHolder.richTextView.setVisibility(View.GONE);
            }

            String imageUrl = content == null ? null : content.getImage();
            // Issuing the load on every bind replaces any request a recycled holder still had
            // running, and the default drawable shows until the image arrives.
            Glide.with(mContext).load(imageUrl).placeholder(
                    R.drawable.ele_mystudy_default_2).into(viewHolder.mIvLogo);
        }
    }

    /**
     * Looks up the row's views once per inflated row, so binding never searches the view hierarchy
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvLogo;
        TextView mTvTitle;
        RichTextView richTextView;
        RelativeLayout rl_item_root;

        public ViewHolder(View itemView) {
            super(itemView);

            this.mIvLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            this.mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            this.richTextView = (RichTextView) itemView.findViewById(R.id.tvcontent);
            this.rl_item_root = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
            // The whole row root is the tap target, and getAdapterPosition is read at click time,
            // so the index is the row's current position rather than the one it had when bound.
            rl_item_root.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    click.onItemClick(getAdapterPosition());
                }
            });
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    @Override
    public int getItemViewTypeDefault(int position) {
        // Every position reports the same view type, 3, so all rows share the single holder built
        // in getDefaultViewHolder.
        return 3;
    }
}
