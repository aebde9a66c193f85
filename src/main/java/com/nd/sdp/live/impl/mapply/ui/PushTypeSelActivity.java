package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.list.bean.Product;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 推流类型（主播类型）选择：直播服务的产品列表
 */
public class PushTypeSelActivity extends Activity {
    private static final String KEY_RESULT = "KEY_RESULT";
    private final List<com.nd.sdp.live.core.list.bean.Product> options = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ListView listView;

    public static void startThisActivityForResult(Activity activity, int requestCode, long pid) {
        Intent intent = new Intent(activity, PushTypeSelActivity.class);
        intent.putExtra("pid", pid);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选中的项，取消时为 null
     */
    public static com.nd.sdp.live.core.list.bean.Product unzipData(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return (com.nd.sdp.live.core.list.bean.Product) data.getSerializableExtra(KEY_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setId(com.nd.app.preschool.training.R.id.lv_options);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, options.get(position)));
                finish();
            }
        });
        loadOptions();
    }

    private void add(com.nd.sdp.live.core.list.bean.Product option, String title, boolean checked) {
        options.add(option);
        titles.add(title);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
        if (checked) {
            listView.setItemChecked(titles.size() - 1, true);
        }
    }

    private void loadOptions() {
        final long pid = getIntent().getLongExtra("pid", -1);
        new ProductDao().get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Product>>() {
                    @Override
                    public void call(List<Product> products) {
                        for (Product p : products) {
                            add(p, p.name + "(" + p.width + "*" + p.height + ")", p.pid == pid);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
