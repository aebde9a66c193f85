/*
 * Dialog for picking the picture quality of a live broadcast. newInstance stores the broadcast as
 * a parcelable argument. onCreateDialog keeps the products from the shared
 * ProductDao.ProductConfig.sProducts list whose pid is among the broadcast's watch types, and
 * lists their names. A tap hands the product's name, pid and an audio-only flag to the hosting
 * activity if it implements OnWatchTypeClick.
 */
package com.nd.sdp.live.impl.play.widget.watchtype;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择清晰度：列出直播提供的画质（含只听声音），选中后交给所在界面
 */
public class WatchTypeSheetDialogFragment extends DialogFragment {
    private static final String KEY_BROADCAST = "KEY_BROADCAST";

    /**
     * 所在界面切换画质
     */
    public interface OnWatchTypeClick {
        void onSwitchWatchType(CharSequence keyName, int videoPosition, boolean audioOnly);
    }

    public static WatchTypeSheetDialogFragment newInstance(VideoLiveBroadcast broadcast) {
        WatchTypeSheetDialogFragment fragment = new WatchTypeSheetDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_BROADCAST, broadcast);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments give a null broadcast, which leads to an empty item list.
        VideoLiveBroadcast broadcast = getArguments() == null ? null : (VideoLiveBroadcast) getArguments().getParcelable(KEY_BROADCAST);
        final List<Product> products = new ArrayList<>();
        // If the product config, the broadcast or its watch types is missing, products stays empty
        // and the dialog shows only its title.
        if (ProductDao.ProductConfig.sProducts != null && broadcast != null && broadcast.getWatch_type() != null) {
            for (Product product : ProductDao.ProductConfig.sProducts) {
                // pid is cast to int before the lookup; the list keeps the order of sProducts, not
                // of the watch types.
                if (broadcast.getWatch_type().contains((int) product.pid)) {
                    products.add(product);
                }
            }
        }
        CharSequence[] names = new CharSequence[products.size()];
        for (int i = 0; i < products.size(); i++) {
            names[i] = products.get(i).name;
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.live_watch_type_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes names, built in the same order as products, so both point
                        // at the same entry.
                        Product product = products.get(which);
                        // audioOnly is true only when desc is exactly "audio"; the pid is sent as
                        // videoPosition.
                        if (getActivity() instanceof OnWatchTypeClick) {
                            ((OnWatchTypeClick) getActivity()).onSwitchWatchType(product.name, (int) product.pid, "audio".equals(product.desc));
                        }
                    }
                })
                .create();
    }
}
