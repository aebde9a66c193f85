/*
 * Lists a fixed set of region names with their dialling codes and returns the tapped one to the
 * caller through setResult. CODES and NAMES are parallel arrays: entry i of each describes the
 * same region, so both must keep the same length and order.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.app.preschool.training.R;

/**
 * 选择手机区号: the answer holds RegionCode and RegionDisplayName.
 */
public class UcChooseRegionCodeActivity extends AppCompatActivity {
    private static final int[] CODES = {86, 852, 853, 886, 1, 44, 81, 82, 65, 60};
    private static final String[] NAMES = {"China", "Hong Kong", "Macau", "Taiwan", "United States",
            "United Kingdom", "Japan", "Korea", "Singapore", "Malaysia"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nduc_choose_region_code);
        ListView listView = new ListView(this);
        String[] items = new String[CODES.length];
        for (int i = 0; i < CODES.length; i++) {
            // Builds each row label from the same index, e.g. index 0 gives "China +86" and index
            // 1 gives "Hong Kong +852".
            items[i] = NAMES[i] + " +" + CODES[i];
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // RegionCode is put as an int, such as 86, without the plus sign;
                // RegionDisplayName is the plain name, such as "China".
                data.putExtra("RegionCode", CODES[position]);
                data.putExtra("RegionDisplayName", NAMES[position]);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        setContentView(listView);
    }
}
