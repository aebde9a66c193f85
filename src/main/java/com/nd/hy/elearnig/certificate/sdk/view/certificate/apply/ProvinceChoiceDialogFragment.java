/*
 * Shows one level of areas in a list and, on a tap, either opens a new picker one level down or
 * announces the finished address. newInstance puts the rows, the level and the province and city
 * chosen so far into the arguments, and the @Restore fields read them back under the same keys.
 * afterCreate binds the rows to an AreaAdapter, whose clicks go to onAreaChosen. Each new picker
 * is built from the previous picker's choices, so the address grows by one part per level.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.elearnig.certificate.sdk.db.area.AreaInfoDao;
import com.nd.hy.elearnig.certificate.sdk.module.AreaItemInfo;
import com.nd.hy.elearnig.certificate.sdk.utils.ViewUtil;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseDialogFragment;

import java.util.ArrayList;

/**
 * The area picker, one level at a time: provinces (level 1), then the chosen province's cities
 * (level 2), then the city's districts (level 3). When the chosen area has nothing below it, the
 * picked "province city district" text goes out with the close-area-dialog event.
 */
public class ProvinceChoiceDialogFragment extends BaseDialogFragment {
    public static final String TAG = ProvinceChoiceDialogFragment.class.getSimpleName();
    /**
     * Listeners of this event receive the space-joined address text.
     */
    private static final String EVENT_CLOSE_AREA_DIALOG = "evett_ele_ctf_close_area_dialog";

    @Restore("data_list")
    private ArrayList<AreaItemInfo> mDataList;
    @Restore("level")
    private int mLevel;
    @Restore("province")
    private String mProvince;
    @Restore("city")
    private String mCity;

    /**
     * At level 1 province and city are not chosen yet and may be passed as null.
     */
    public static ProvinceChoiceDialogFragment newInstance(ArrayList<AreaItemInfo> dataList, int level, String province, String city) {
        ProvinceChoiceDialogFragment fragment = new ProvinceChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data_list", dataList);
        args.putInt("level", level);
        args.putString("province", province);
        args.putString("city", city);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_dialog_choice_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        ((TextView) findViewCall(R.id.tv_title)).setText(R.string.ele_ctf_apply_address_name);
        RecyclerView list = findViewCall(R.id.rv_choice);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new AreaAdapter(getContext(), mDataList, mLevel, new AreaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int leveal, AreaItemInfo areaItemInfo) {
                onAreaChosen(leveal, areaItemInfo);
            }
        }));
    }

    private void onAreaChosen(int level, AreaItemInfo areaItemInfo) {
        // The tapped item fills the part for its level, and earlier parts come from the arguments:
        // a tap at level 2 keeps mProvince, takes the city from the item and leaves district null.
        final String province = level == 1 ? areaItemInfo.getValue() : mProvince;
        final String city = level == 2 ? areaItemInfo.getValue() : mCity;
        String district = level == 3 ? areaItemInfo.getValue() : null;
        // Level 3 is the deepest level, so it skips the child query and always ends the walk.
        final ArrayList<AreaItemInfo> children = level < 3
                ? AreaItemInfo.convert2DataList(AreaInfoDao.getInstance().queryChildList(areaItemInfo.getKey()))
                : new ArrayList<AreaItemInfo>();
        final int nextLevel = level + 1;
        // The manager is read before dismiss so the next dialog can still be shown through it.
        FragmentManager fragmentManager = getFragmentManager();
        dismiss();
        if (!children.isEmpty()) {
            // Runs the dismiss now, so the closing picker with the same TAG is gone before its
            // successor is shown.
            fragmentManager.executePendingTransactions();
            ViewUtil.safeShowDialogFragment(fragmentManager, new ViewUtil.IDialogBuilder<ProvinceChoiceDialogFragment>() {
                @Override
                public ProvinceChoiceDialogFragment build() {
                    return newInstance(children, nextLevel, province, city);
                }
            }, TAG);
            return;
        }
        // A city with no districts gives "province city", and a province with no cities gives just
        // "province".
        StringBuilder address = new StringBuilder(province);
        if (city != null) {
            address.append(' ').append(city);
        }
        if (district != null) {
            address.append(' ').append(district);
        }
        EventBus.postEvent(EVENT_CLOSE_AREA_DIALOG, address.toString());
    }
}
