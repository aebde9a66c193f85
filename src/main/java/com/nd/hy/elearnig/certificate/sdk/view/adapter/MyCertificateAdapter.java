/*
 * Turns a list of entries into rows plus one trailing footer: positions 0 to size−1 are entries,
 * position size is the footer, and an empty list shows no rows at all. An entry's view type comes
 * from its data type string, the footer's text from the load state, and footer taps go to the
 * listener the page sets.
 */
package com.nd.hy.elearnig.certificate.sdk.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.elearnig.certificate.sdk.impl.IOnBottomLoadMoreClick;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateVo;
import com.nd.hy.elearnig.certificate.sdk.module.MyCertificateItemEntry;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the my-certificates list: the group of certificates the user may apply for, each of the
 * user's certificates, and a footer whose state is 0 loading, 1 failed (tap to retry), 2 no more,
 * 3 more to load.
 */
public class MyCertificateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Prefix of the detail page address; the tapped certificate's id is appended, e.g. id 42 gives
     * this prefix followed by 42.
     */
    public static final String DETAIL_PAGE = "cmp://com.nd.sdp.component.ele-certificate/detail?id=";
    private static final int TYPE_MAY_APPLY = 1;
    private static final int TYPE_CERTIFICATE = 2;
    private static final int TYPE_FOOTER = 3;

    private final Context mContext;
    private List<MyCertificateItemEntry> mDataList = new ArrayList<>();
    private boolean mShowHasGotTag;
    /**
     * Starts at 2, the no-more state, so a list shown before any paging has a footer with nothing
     * to load.
     */
    private int mLoadState = 2;
    private IOnBottomLoadMoreClick mIOnBottomLoadMoreClick;

    public MyCertificateAdapter(Context context) {
        mContext = context;
    }

    public void setShowHasGotTag(boolean showHasGotTag) {
        mShowHasGotTag = showHasGotTag;
    }

    public void setmDataList(List<MyCertificateItemEntry> dataList) {
        // A null list becomes an empty one, so getItemCount and getItemViewType never read null;
        // the caller still has to notify after this.
        mDataList = dataList == null ? new ArrayList<MyCertificateItemEntry>() : dataList;
    }

    public int getLoadState() {
        return mLoadState;
    }

    public void setBottomState(int state) {
        mLoadState = state;
        // The footer exists only while there are entries, so an empty list has no row to refresh;
        // with 5 entries the footer is position 5.
        if (!mDataList.isEmpty()) {
            notifyItemChanged(mDataList.size());
        }
    }

    public void setiOnBottomLoadMoreClick(IOnBottomLoadMoreClick listener) {
        mIOnBottomLoadMoreClick = listener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 5 entries give 6 rows, none give 0.
        return mDataList.isEmpty() ? 0 : mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mDataList.size()) {
            return TYPE_FOOTER;
        }
        // Only the exact data type "may_appaly" gives the may-apply row; any other value, null
        // included, is shown as a certificate.
        return "may_appaly".equals(mDataList.get(position).getDataType()) ? TYPE_MAY_APPLY : TYPE_CERTIFICATE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.ele_ctf_item_load_more, parent, false));
        }
        if (viewType == TYPE_MAY_APPLY) {
            return new MayApplyHolder(inflater.inflate(R.layout.ele_ctf_item_may_apply, parent, false));
        }
        return new CertificateHolder(inflater.inflate(R.layout.ele_ctf_item_my_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind();
        } else if (holder instanceof MayApplyHolder) {
            ((MayApplyHolder) holder).bind(mDataList.get(position));
        } else {
            ((CertificateHolder) holder).bind(mDataList.get(position).getCertificateVo());
        }
    }

    private class MayApplyHolder extends RecyclerView.ViewHolder {
        private final TextView mTvCount;

        MayApplyHolder(View itemView) {
            super(itemView);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_may_apply_count);
        }

        void bind(MyCertificateItemEntry entry) {
            // The count is the number of items in the entry's page result, put into a formatted
            // string.
            int count = entry.getPageResultCertificateVo().getItems().size();
            mTvCount.setText(mContext.getString(R.string.ele_ctf_may_apply_count, count));
        }
    }

    private class CertificateHolder extends RecyclerView.ViewHolder {
        private final TextView mTvName;
        private final TextView mTvTime;
        private final TextView mTvHasGot;

        CertificateHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_certificate_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_certificate_time);
            mTvHasGot = (TextView) itemView.findViewById(R.id.tv_certificate_has_got);
        }

        void bind(final CertificateVo certificateVo) {
            mTvName.setText(certificateVo.getName());
            mTvTime.setText(certificateVo.getGenerateTime());
            // The has-got tag follows the adapter-wide flag, not the certificate itself.
            mTvHasGot.setVisibility(mShowHasGotTag ? View.VISIBLE : View.GONE);
            // The listener is replaced on every bind, so a recycled row opens the certificate it
            // now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppFactory.instance().goPage(mContext, DETAIL_PAGE + certificateVo.getId());
                }
            });
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        private final TextView mTvState;

        FooterHolder(View itemView) {
            super(itemView);
            mTvState = (TextView) itemView.findViewById(R.id.tv_load_state);
        }

        void bind() {
            int[] texts = {R.string.ele_ctf_loading, R.string.ele_ctf_load_fail_retry, R.string.ele_ctf_no_more, R.string.ele_ctf_load_more};
            // The state indexes this array, so it must be 0 to 3; e.g. 1 shows the retry text, and
            // any other value throws.
            mTvState.setText(texts[mLoadState]);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every footer tap, whatever the state, calls the listener when one is set.
                    if (mIOnBottomLoadMoreClick != null) {
                        mIOnBottomLoadMoreClick.onBottomLoadMoreClick();
                    }
                }
            });
        }
    }
}
