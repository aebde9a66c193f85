/*
 * Shows a gift picker dialog. Each time its view is created, it loads the shop's goods list and
 * the wallet balance on io threads and fills the list and the balance text on the main thread. The
 * chosen gift is kept by the EntertainmentLivePlayActivity host, which also supplies the count
 * when send pays for it. Payment goes to the receiver id and sid from the arguments; under any
 * other host, choosing and sending do nothing.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.GoodsInfoItems;
import com.nd.sdp.live.impl.play.EntertainmentLivePlayActivity;
import com.nd.sdp.live.pay.LivePayManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.torsavio.smartbaseutils.utils.RemindUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 礼物面板：商城的礼物列表（VIDEO_SHOP_SER_URL）与钱包余额，选中礼物后付款送给主播
 */
public class GiftDialogFragment extends DialogFragment {
    private static final String KEY_MODE = "KEY_MODE";
    private static final String KEY_SID = "KEY_SID";
    private static final String KEY_RECEIVER_ID = "KEY_RECEIVER_ID";

    /**
     * Kept in the same order as the adapter's labels, so a list position indexes straight into it.
     */
    private final List<GoodsInfoItems> gifts = new ArrayList<>();
    private TextView tvBalance;
    private ListView lvGifts;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Goods {
        public List<GoodsInfoItems> items = new ArrayList<>();
    }

    public static GiftDialogFragment newInstance(long launchMode, String sid, long receiverId) {
        GiftDialogFragment fragment = new GiftDialogFragment();
        Bundle args = new Bundle();
        // KEY_MODE is stored but not read in this class.
        args.putLong(KEY_MODE, launchMode);
        args.putString(KEY_SID, sid);
        args.putLong(KEY_RECEIVER_ID, receiverId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_dialog_gift, container, false);
        tvBalance = (TextView) view.findViewById(R.id.tv_gift_balance);
        lvGifts = (ListView) view.findViewById(R.id.lv_gifts);
        // Single choice keeps one row checked, matching the one gift the host holds.
        lvGifts.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvGifts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The choice is kept only under an EntertainmentLivePlayActivity; in any other
                // host the tap changes only the check mark.
                if (getActivity() instanceof EntertainmentLivePlayActivity) {
                    ((EntertainmentLivePlayActivity) getActivity()).setSelectedGoodsInfoItem(gifts.get(position));
                }
            }
        });
        view.findViewById(R.id.btn_gift_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        loadGifts();
        getWalletEmoneyBalance();
        return view;
    }

    private void loadGifts() {
        Observable.fromCallable(new Callable<Goods>() {
            @Override
            public Goods call() throws Exception {
                // Sends a GET to the VIDEO_SHOP_SER_URL property plus /goods on an io thread and
                // maps the reply to Goods.
                return new ClientResource(SmartLiveSDPManager.getProperty("VIDEO_SHOP_SER_URL") + "/goods").get(Goods.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Goods>() {
                    @Override
                    public void call(Goods goods) {
                        // The list is rebuilt from scratch, so a null body or null items leave it
                        // empty.
                        gifts.clear();
                        if (goods != null && goods.items != null) {
                            gifts.addAll(goods.items);
                        }
                        List<String> names = new ArrayList<>();
                        for (GoodsInfoItems item : gifts) {
                            // The label is the name, two spaces, then the price; for example, a
                            // name Rose and price 10 give "Rose  10".
                            names.add(item.getItem_name() + "  " + item.getPrice());
                        }
                        // The view or activity may be gone by the time the result arrives; the
                        // gifts are then stored but not shown.
                        if (lvGifts != null && getActivity() != null) {
                            lvGifts.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are dropped, and the list keeps whatever it showed before.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 刷新钱包余额
     */
    public void getWalletEmoneyBalance() {
        LivePayManager.getEmoneyBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double balance) {
                        if (tvBalance != null) {
                            // intValue drops the fraction, so a balance of 12.9 shows as 12.
                            tvBalance.setText(getString(R.string.live_gift_balance, balance.intValue()));
                        }
                    }
                }, new Action1<Throwable>() {
                    // On failure the balance text is left unchanged.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void send() {
        if (!(getActivity() instanceof EntertainmentLivePlayActivity)) {
            return;
        }
        EntertainmentLivePlayActivity activity = (EntertainmentLivePlayActivity) getActivity();
        GoodsInfoItems item = activity.getSelectedGoodsInfoItem();
        // Nothing is paid without a chosen gift; the user is asked to pick one first.
        if (item == null) {
            RemindUtils.instance.showMessage(activity, R.string.live_gift_select_first);
            return;
        }
        // The count comes from the host, and the receiver id and sid come from the arguments given
        // to newInstance.
        LivePayManager.pay(activity, item.getItem_id(), activity.getSelectedNum(),
                getArguments().getLong(KEY_RECEIVER_ID), getArguments().getString(KEY_SID));
    }
}
