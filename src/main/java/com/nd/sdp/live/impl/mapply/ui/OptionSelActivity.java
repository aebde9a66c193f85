/*
 * A single-choice list screen whose options a subclass adds through add, from loadOptions. Tapping
 * a row returns that row's option as a Serializable extra with RESULT_OK and finishes the screen.
 * unzipResult reads the option back in the caller's onActivityResult.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请表单的单选页：子类加载选项，选中一项即带回
 */
public abstract class OptionSelActivity<T extends Serializable> extends Activity {
    private static final String KEY_RESULT = "KEY_RESULT";
    private final List<T> options = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ListView listView;

    /**
     * 选中的项，取消时为 null
     */
    @SuppressWarnings("unchecked")
    static <T> T unzipResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        // The cast is unchecked, so the caller's type must match what the screen returned.
        return (T) data.getSerializableExtra(KEY_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        // Giving the list an id lets it keep its state when the activity is recreated.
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
        // Called after the list exists, because add uses it.
        loadOptions();
    }

    protected void add(T option, String title, boolean checked) {
        // options and titles grow together, so a row's position indexes its option.
        options.add(option);
        titles.add(title);
        if (listView.getAdapter() == null) {
            // The adapter is built over titles itself, so later additions appear after
            // notifyDataSetChanged.
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
        } else {
            ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        }
        if (checked) {
            // In single-choice mode, a later checked option replaces an earlier one.
            listView.setItemChecked(titles.size() - 1, true);
        }
    }

    protected abstract void loadOptions();
}
