/*
 * Shows a list of reward entries in a RecyclerView, one row per entry with an icon, a
 * plus-prefixed count and a name. The owner passes the activity at construction and hands over the
 * list through the setter. The adapter keeps that list reference and reads it on every count and
 * bind call. Each row's views are looked up once when its holder is created and reused across
 * binds, and icons are loaded through Glide with the application context.
 */
package nd.sdp.elearning.studytasks.view.desc;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import nd.sdp.elearning.studytasks.module.RewardItems;
import nd.sdp.elearning.studytasks.utils.StringUtil;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {

    /**
     * Held by reference; null is treated as an empty list for both counting and binding.
     */
    private List<RewardItems> mRewardItemsList;
    private FragmentActivity mActivity;

    public RewardAdapter(FragmentActivity activity) {
        mActivity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only swaps the reference and sends no change notification, so rows change only once the
     * RecyclerView is next notified or rebinds.
     */
    public void setmCourseTypeList(List<RewardItems> mCourseTypeList) {
        this.mRewardItemsList = mCourseTypeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_task_list_item_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null || mRewardItemsList == null || mRewardItemsList.size() == 0) {
            return;
        }
        RewardItems rewardItem = mRewardItemsList.get(position);
        // A blank icon skips the Glide load and clears the image left by a recycled holder.
        if (StringUtil.isNotBlank(rewardItem.getIcon())){
            Glide.with(mActivity.getApplicationContext())
                    .load(FixedEbpUrl.from(rewardItem.getIcon()))
                    .into(holder.mTvIcon);
        } else {
            Glide.clear(holder.mTvIcon);
            holder.mTvIcon.setImageDrawable(null);
        }

        // The count gets a plus sign, so a num of 5 shows as "+5".
        holder.mTvRewardNum.setText("+"+ rewardItem.getNum());
        holder.mTvRewardName.setText(rewardItem.getName());
    }


    @Override
    public int getItemCount() {
        return mRewardItemsList == null ? 0 : mRewardItemsList.size();
    }

    /**
     * Caches the three row views so each bind skips the id lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mTvIcon;
        TextView mTvRewardNum;
        TextView mTvRewardName;

        public ViewHolder(View v) {
            super(v);
            mTvIcon = getViewWithoutButterKnife(v, R.id.tv_icon);
            mTvRewardNum = getViewWithoutButterKnife(v, R.id.tv_reward_num);
            mTvRewardName = getViewWithoutButterKnife(v, R.id.tv_reward_name);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Looks up a child by id and casts it to the type the caller assigns it to; a
     * ClassCastException is logged and then rethrown.
     */
    protected final <E extends View> E getViewWithoutButterKnife(View convertView, int viewId) {
        try {
            return (E) convertView.findViewById(viewId);
        } catch (ClassCastException ex) {
            Log.e("GET_VIEW", "Could not cast View to concrete class.", ex);
            throw ex;
        }
    }
}
