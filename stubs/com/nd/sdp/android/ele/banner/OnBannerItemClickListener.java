// Stand-in for the e-learning banner's click callback.
package com.nd.sdp.android.ele.banner;

public interface OnBannerItemClickListener {
    void onItemClick(int position);
}
