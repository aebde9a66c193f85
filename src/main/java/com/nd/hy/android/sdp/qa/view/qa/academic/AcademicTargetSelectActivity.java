/*
 * Lets the user pick a class from those cached in AcademicRepo, and returns it to the calling
 * fragment. afterCreate flattens every school's class list into one list and builds a matching
 * list of names at the same positions. It ticks the row whose target id equals the given default.
 * A tap on a row sends that QuestionTarget back as a Parcelable under "question_target" with
 * RESULT_OK and closes the screen.
 */
package com.nd.hy.android.sdp.qa.view.qa.academic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.repo.AcademicRepo;
import com.nd.hy.android.sdp.qa.view.base.BaseActivity;
import com.nd.hy.android.sdp.qa.view.model.QuestionTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the class a school question is asked in, from the user's classes; the chosen one goes
 * back as "question_target".
 */
public class AcademicTargetSelectActivity extends BaseActivity {

    public static void launch(Fragment fragment, String defaultTargetId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AcademicTargetSelectActivity.class);
        intent.putExtra("default_target_id", defaultTargetId);
        // The result goes to this fragment's onActivityResult with the given request code. Leaving
        // with Back gives RESULT_CANCELED and no data.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_activity_academic_target_select;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        final List<QuestionTarget> classes = new ArrayList<>();
        // The list follows the map's iteration order. Schools whose class list is null are
        // skipped.
        for (List<QuestionTarget> schoolClasses : AcademicRepo.INSTANCE().getSchoolClazzMap().values()) {
            if (schoolClasses != null) {
                classes.addAll(schoolClasses);
            }
        }
        List<String> names = new ArrayList<>();
        String defaultTargetId = getIntent().getStringExtra("default_target_id");
        // Stays -1 when nothing matches, including when no default id was passed. In that case no
        // row is pre-checked.
        int checked = -1;
        for (int i = 0; i < classes.size(); i++) {
            names.add(classes.get(i).getTargetName());
            // A class with a null id never matches. When ids repeat, the last match wins. For
            // example, with ids [a, b, b] and default b, row 2 is checked.
            if (classes.get(i).getTargetId() != null && classes.get(i).getTargetId().equals(defaultTargetId)) {
                checked = i;
            }
        }
        ListView listView = (ListView) findViewById(R.id.lv_academic_targets);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // names and classes share indices, so a tapped position maps straight back to its
        // QuestionTarget.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // QuestionTarget is both Serializable and Parcelable, so putExtra would be
                // ambiguous. The cast picks the Parcelable overload, and the receiver must read it
                // with getParcelableExtra.
                data.putExtra("question_target", (android.os.Parcelable) classes.get(position));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }
}
