/*
 * Lists the people who sent the user flowers for one tab (0 birthday, 1 today, 2 all). It loads
 * them off the main thread and shows them checked by default. The host reads the current choice
 * through getPeopleAmount, getRequiredAmount and buildPostDataList, then calls refreshAfterSend to
 * reload. mSenders and the list rows share indexes, which is how checked positions map back to
 * senders.
 */
package com.nd.android.flower.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.flower.service.FlowerRebateApi;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One tab of the send-back screen: the people who sent the user flowers (0 birthday, 1 today,
 * 2 all), all chosen at first; the chosen ones get flowers back.
 */
public class FlowerRebateFragment extends Fragment {
    private static final String ARG_TAB = "tab";
    private static final String ARG_ALL = "all";
    private final List<FlowerRebateApi.Sender> mSenders = new ArrayList<>();
    private ListView mListView;
    private TextView mEmptyView;
    private Subscription mSubscription;

    /**
     * Tab and flags travel in the arguments bundle so that they survive the fragment being
     * re-created.
     */
    public static FlowerRebateFragment newInstance(int tab, boolean all, int dayPerReceiveCountBirth, int dayPerReceiveCount) {
        FlowerRebateFragment fragment = new FlowerRebateFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        args.putBoolean(ARG_ALL, all);
        args.putInt("day_per_receive_count_birth", dayPerReceiveCountBirth);
        args.putInt("day_per_receive_count", dayPerReceiveCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flower_rebate_fragment, container, false);
        mListView = (ListView) view.findViewById(R.id.lv_flower_rebate);
        mEmptyView = (TextView) view.findViewById(R.id.tv_flower_rebate_empty);
        // The empty view is shown while the adapter has no rows, including before the first load
        // finishes.
        mListView.setEmptyView(mEmptyView);
        // Multiple choice is what lets isItemChecked report each sender's state in chosen().
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending load from calling show() after the views are gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    private void load() {
        final int tab = getArguments().getInt(ARG_TAB);
        // Each load replaces mSubscription, and onDestroyView cancels only the latest one.
        mSubscription = Observable.create(new Observable.OnSubscribe<List<FlowerRebateApi.Sender>>() {
            @Override
            public void call(Subscriber<? super List<FlowerRebateApi.Sender>> subscriber) {
                try {
                    // The blocking request runs on an io thread, and results arrive on the main
                    // thread because the views are touched there.
                    subscriber.onNext(FlowerRebateApi.getSenders(tab));
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FlowerRebateApi.Sender>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the tab shows an empty list and the "nobody" text, the same
                        // as a tab with no senders.
                        show(new ArrayList<FlowerRebateApi.Sender>());
                    }

                    @Override
                    public void onNext(List<FlowerRebateApi.Sender> senders) {
                        show(senders);
                    }
                });
    }

    private void show(List<FlowerRebateApi.Sender> senders) {
        // Kept in step with the rows so that row i is sender i.
        mSenders.clear();
        mSenders.addAll(senders);
        List<String> rows = new ArrayList<>();
        for (FlowerRebateApi.Sender sender : senders) {
            rows.add(String.format(Locale.getDefault(), getString(R.string.flower_rebate_sender_row), sender.name, sender.amount));
        }
        mListView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_multiple_choice, rows));
        // Every sender starts checked, so by default everyone gets flowers back.
        for (int i = 0; i < rows.size(); i++) {
            mListView.setItemChecked(i, true);
        }
        // Set here and not in onCreateView, so the nobody text appears only once a result has come
        // in.
        mEmptyView.setText(R.string.flower_rebate_nobody);
    }

    private List<FlowerRebateApi.Sender> chosen() {
        List<FlowerRebateApi.Sender> result = new ArrayList<>();
        // Before the view exists nothing counts as chosen.
        if (mListView == null) {
            return result;
        }
        for (int i = 0; i < mSenders.size(); i++) {
            if (mListView.isItemChecked(i)) {
                result.add(mSenders.get(i));
            }
        }
        return result;
    }

    /** How many people are chosen. */
    public int getPeopleAmount() {
        return chosen().size();
    }

    /** The flowers it takes to send each chosen person back as many as they sent. */
    public int getRequiredAmount() {
        // The amounts of the chosen senders are summed; for example, senders who sent 3 and 5 need
        // 8.
        int amount = 0;
        for (FlowerRebateApi.Sender sender : chosen()) {
            amount += sender.amount;
        }
        return amount;
    }

    /** The sending to the chosen people: each gets flowerAmount, or (for 0) as many as they sent. */
    public List<SendFlowerPostData> buildPostDataList(int flowerAmount) {
        List<SendFlowerPostData.SendFlowerPostDataItem> items = new ArrayList<>();
        int total = 0;
        for (FlowerRebateApi.Sender sender : chosen()) {
            // With flowerAmount 2 and three people chosen, each gets 2 and the total is 6; with 0,
            // each gets the amount they sent.
            int amount = flowerAmount > 0 ? flowerAmount : sender.amount;
            items.add(new SendFlowerPostData.SendFlowerPostDataItem(sender.uid, amount));
            total += amount;
        }
        List<SendFlowerPostData> result = new ArrayList<>();
        // Nobody chosen gives an empty list; otherwise there is exactly one request carrying every
        // item.
        if (!items.isEmpty()) {
            SendFlowerPostData data = new SendFlowerPostData();
            data.setItems(items);
            data.setLanguage(Locale.getDefault().toString());
            data.setPlatFrom("android");
            data.setRebateFlowerAmount(total);
            result.add(data);
        }
        return result;
    }

    /** Loads the tab again after a sending. */
    public void refreshAfterSend() {
        // Reloading rebuilds the rows and checks every sender again.
        load();
    }
}
