package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播范围选择：本校或公开
 */
public class RegionalOptionsActivity extends Activity {
    private static final String KEY_RESULT = "KEY_RESULT";
    private final List<com.nd.sdp.live.core.list.bean.RegionalOptions> options = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ListView listView;

    public static void startThisActivityForResult(Activity activity, int requestCode, int scopeType) {
        Intent intent = new Intent(activity, RegionalOptionsActivity.class);
        intent.putExtra("scopeType", scopeType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选中的项，取消时为 null
     */
    public static com.nd.sdp.live.core.list.bean.RegionalOptions unzipData(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return (com.nd.sdp.live.core.list.bean.RegionalOptions) data.getSerializableExtra(KEY_RESULT);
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

    private void add(com.nd.sdp.live.core.list.bean.RegionalOptions option, String title, boolean checked) {
        options.add(option);
        titles.add(title);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
        if (checked) {
            listView.setItemChecked(titles.size() - 1, true);
        }
    }

    private void loadOptions() {
        int scopeType = getIntent().getIntExtra("scopeType", 0);
        String school = getString(com.nd.app.preschool.training.R.string.ndl_apply_form_regional_options_school);
        String common = getString(com.nd.app.preschool.training.R.string.ndl_apply_form_regional_options_common);
        add(new com.nd.sdp.live.core.list.bean.RegionalOptions(0, school), school, scopeType == 0);
        add(new com.nd.sdp.live.core.list.bean.RegionalOptions(1, common), common, scopeType == 1);
    }
}
