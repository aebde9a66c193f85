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
 * 直播时段选择：全天、上午、下午
 */
public class SlotTimeSelActivity extends Activity {
    private static final String KEY_RESULT = "KEY_RESULT";
    private final List<com.nd.sdp.live.core.list.bean.SlotTimeBean> options = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ListView listView;

    public static void startThisActivityForResult(Activity activity, int requestCode, long sid, long liveLimit) {
        Intent intent = new Intent(activity, SlotTimeSelActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("liveLimit", liveLimit);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选中的项，取消时为 null
     */
    public static com.nd.sdp.live.core.list.bean.SlotTimeBean unzipData(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return (com.nd.sdp.live.core.list.bean.SlotTimeBean) data.getSerializableExtra(KEY_RESULT);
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

    private void add(com.nd.sdp.live.core.list.bean.SlotTimeBean option, String title, boolean checked) {
        options.add(option);
        titles.add(title);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
        if (checked) {
            listView.setItemChecked(titles.size() - 1, true);
        }
    }

    private void loadOptions() {
        long sid = getIntent().getLongExtra("sid", -1);
        int[] names = {com.nd.app.preschool.training.R.string.ndl_apply_form_session_all,
                com.nd.app.preschool.training.R.string.ndl_apply_form_session_am,
                com.nd.app.preschool.training.R.string.ndl_apply_form_session_pm};
        for (int i = 0; i < names.length; i++) {
            add(new com.nd.sdp.live.core.list.bean.SlotTimeBean(i, names[i]), getString(names[i]), i == sid);
        }
    }
}
