/*
 * Lists the chat of a replay as "nickname: text" lines, fetched page by page from the history
 * source set by setReplayChatHistroy. One page is requested when the view is made, and another
 * whenever the list is scrolled to its last row. loading and hasMore keep requests to one at a
 * time and stop them once a short page arrives. The lines outlive the view, so a rebuilt view
 * shows them again and continues from the same offset.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroy;
import com.torsavio.smartbaseutils.uc.NameCache;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 回放时的聊天记录：按页取出，滑到底部时取下一页
 */
public class LiveRePlayChatHistroyFragment extends BaseFragment {
    private static final int PAGE_SIZE = 20;
    private IReplayChatHistroy replayChatHistroy;
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvEmpty;
    private boolean loading;
    /**
     * Cleared for good by a page shorter than PAGE_SIZE; nothing sets it back to true.
     */
    private boolean hasMore = true;
    private Subscription subscription;

    /**
     * Must be set before onCreateView for the first page to load: loadMore returns while it is
     * null, and an empty list never triggers the scroll load.
     */
    public void setReplayChatHistroy(IReplayChatHistroy replayChatHistroy) {
        this.replayChatHistroy = replayChatHistroy;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_replay_chat_histroy, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_replay_chat_histroy);
        tvEmpty = (TextView) view.findViewById(R.id.tv_replay_chat_histroy_empty);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is visible. A zero count is skipped so an empty list does
                // not keep asking on every scroll callback; the first page comes from the explicit
                // call below.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
        loadMore();
        return view;
    }

    private void loadMore() {
        // Prevents a second request while one is pending, and any request after the last page.
        if (replayChatHistroy == null || loading || !hasMore) {
            return;
        }
        loading = true;
        // Each message adds exactly one line, so the line count is the offset of the next page:
        // after two full pages it asks from 40.
        subscription = replayChatHistroy.getHistoryMessages(lines.size(), PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ISDPMessage>>() {
                    @Override
                    public void call(List<ISDPMessage> messages) {
                        loading = false;
                        // A full page of 20 means more may follow; a page of 13 ends the paging.
                        hasMore = messages.size() >= PAGE_SIZE;
                        for (ISDPMessage message : messages) {
                            // Messages other than text show their raw form.
                            String text = message instanceof ITextMessage ? ((ITextMessage) message).getText() : message.getRawMessage();
                            // The nickname is looked up synchronously, on the main thread.
                            lines.add(NameCache.instance.getUserNickNameSync(message.getSender()) + ": " + text);
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // hasMore keeps its value, so the next scroll to the bottom tries again.
                        loading = false;
                        tvEmpty.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Reset so a rebuilt view can request again, because an unsubscribed request never clears
        // the flag itself.
        loading = false;
    }
}
