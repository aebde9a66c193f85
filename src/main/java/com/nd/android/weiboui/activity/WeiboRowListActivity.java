/*
 * Base screen for simple pickers, whose subclasses supply loadRows, rowText and onRowClick. Each
 * onResume loads rows on an IO thread and delivers them to the main thread, where the rows go into
 * mItems and their labels into the adapter in the same order. onPause unsubscribes, so a late
 * result is dropped. The empty view doubles as a status line for loading, failure and empty
 * results.
 */
package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A weibo screen listing rows (circles, topics, users ...), loaded off the main thread when it
 * shows; a row's click does the screen's job.
 */
abstract class WeiboRowListActivity<T> extends AppCompatActivity {
    /**
     * Kept index-aligned with the adapter's labels, so a tapped position maps back to its row.
     */
    private final List<T> mItems = new ArrayList<T>();
    private ArrayAdapter<String> mAdapter;
    private TextView mEmptyView;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_main);
        // The shared layout carries a compose button that these pickers do not use.
        findViewById(R.id.weibo_compose).setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.weibo_list);
        mEmptyView = (TextView) findViewById(R.id.weibo_list_empty);
        listView.setEmptyView(mEmptyView);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mItems directly, which relies on onNext filling both lists
                // in the same order.
                onRowClick(mItems.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visible only while the list is empty; rows from an earlier load stay on screen during a
        // reload.
        mEmptyView.setText(R.string.weibo_loading);
        mSubscription = Observable.create(new Observable.OnSubscribe<List<T>>() {
            @Override
            public void call(Subscriber<? super List<T>> subscriber) {
                // Any exception from loadRows, checked or not, reaches onError instead of escaping
                // on the IO thread.
                try {
                    subscriber.onNext(loadRows());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<T>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rows from an earlier load are kept, so this message shows only if there
                        // were none.
                        mEmptyView.setText(R.string.weibo_load_failed);
                    }

                    @Override
                    public void onNext(List<T> rows) {
                        // Both lists are cleared and refilled from the same rows so that positions
                        // stay aligned.
                        mItems.clear();
                        mItems.addAll(rows);
                        mAdapter.clear();
                        for (T row : rows) {
                            mAdapter.add(rowText(row));
                        }
                        // Replaces the loading text, and shows only when rows is empty.
                        mEmptyView.setText(R.string.weibo_list_empty);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops later deliveries, so a load that finishes after the pause does not touch the
        // views; the next onResume starts a fresh load.
        mSubscription.unsubscribe();
    }

    /** The rows, read off the main thread. */
    protected abstract List<T> loadRows() throws Exception;

    /**
     * Called on the main thread for each row when a load arrives.
     */
    protected abstract String rowText(T row);

    /**
     * Called on the main thread with the row at the tapped position.
     */
    protected abstract void onRowClick(T row);
}
