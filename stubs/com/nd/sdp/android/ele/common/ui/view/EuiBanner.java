// Stand-in for the e-learning UI kit's banner: one picture per item in a row of pages, each loaded
// by the image loader and clickable; auto play is only remembered.
package com.nd.sdp.android.ele.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.sdp.android.ele.banner.OnBannerItemClickListener;
import com.nd.sdp.android.ele.banner.image.loader.GlideImageLoader;
import com.nd.sdp.android.ele.banner.model.BannerItem;

import java.util.List;

public class EuiBanner extends LinearLayout {
    private GlideImageLoader imageLoader;
    private OnBannerItemClickListener listener;
    private boolean autoPlay;

    public EuiBanner(Context context) {
        super(context);
    }

    public EuiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoPlay() {
        autoPlay = true;
    }

    public void stopAutoPlay() {
        autoPlay = false;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setData(List<BannerItem> items) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setContentDescription(items.get(i).getTitle());
            addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            if (imageLoader != null) {
                imageLoader.onLoader(image, items.get(i).getImageUrl());
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }
}
