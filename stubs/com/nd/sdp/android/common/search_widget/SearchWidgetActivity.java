// Stand-in for the search widget's search page: a keyword box and a result list; searching asks
// the page's provider (named by class in the extras) for the first page of results and shows them
// in the provider's own rows, or the provider's none-found view.
package com.nd.sdp.android.common.search_widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchWidgetActivity extends AppCompatActivity {
    public static final String EXTRA_PROVIDER = "search_provider";
    private static final int PAGE_SIZE = 20;

    private ISearchProvider<Object> provider;
    private EditText keywordView;
    private RecyclerView resultView;
    private FrameLayout noneView;
    private final List<Object> results = new ArrayList<>();

    public static void start(Context context, Class<? extends ISearchProvider> providerClass) {
        Intent intent = new Intent(context, SearchWidgetActivity.class).putExtra(EXTRA_PROVIDER, providerClass.getName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            provider = (ISearchProvider<Object>) Class.forName(getIntent().getStringExtra(EXTRA_PROVIDER)).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        keywordView = new EditText(this);
        keywordView.setSingleLine(true);
        keywordView.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
                search(v.getText().toString());
                return true;
            }
        });
        resultView = new RecyclerView(this);
        resultView.setLayoutManager(new LinearLayoutManager(this));
        resultView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return provider.getItemViewType(results.get(position));
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return provider.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                provider.onBindViewHolder(holder, results.get(position));
            }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                provider.onViewRecycled(holder);
            }

            @Override
            public int getItemCount() {
                return results.size();
            }
        });
        noneView = new FrameLayout(this);
        root.addView(keywordView);
        root.addView(noneView);
        root.addView(resultView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    public EditText getKeywordView() {
        return keywordView;
    }

    public RecyclerView getResultView() {
        return resultView;
    }

    private void search(final String keyword) {
        provider.getSearchObservable(new ISearchCondition() {
            @Override
            public String getKeyword() {
                return keyword;
            }

            @Override
            public int getOffset() {
                return 0;
            }

            @Override
            public int getCount() {
                return PAGE_SIZE;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Object>>() {
            @Override
            public void call(List<Object> items) {
                results.clear();
                noneView.removeAllViews();
                if (items == null || items.isEmpty()) {
                    showNone(keyword);
                } else {
                    results.addAll(items);
                }
                resultView.getAdapter().notifyDataSetChanged();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                results.clear();
                resultView.getAdapter().notifyDataSetChanged();
                noneView.removeAllViews();
                showNone(keyword);
            }
        });
    }

    private void showNone(String keyword) {
        android.view.View none = provider.getSearchNoneView(noneView, keyword);
        if (none != null) {
            noneView.addView(none);
        }
    }

    @Override
    protected void onDestroy() {
        provider.onDestroy();
        super.onDestroy();
    }
}
