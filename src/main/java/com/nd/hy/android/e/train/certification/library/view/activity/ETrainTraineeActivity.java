/*
 * Reads train_id from the launching intent and asks the data layer's train service for that
 * train's trainees. On reply it fills the shared list layout with their user names through a plain
 * ArrayAdapter. An empty reply shows the no-trainee tip instead, and an error shows the error's
 * message.
 */
package com.nd.hy.android.e.train.certification.library.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.train.certification.library.view.base.BaseActivity;
import com.nd.hy.e.train.certification.data.model.TrainTrainee;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The classmates of a train (extra train_id): the names of the users who study it.
 */
public class ETrainTraineeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_train_list_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Final because the anonymous callbacks below read them.
        final ListView list = findView(R.id.lv_ele_etc_list);
        final TextView tip = findView(R.id.tv_ele_etc_list_tip);
        getDataLayer().getmTrainCertificationService().getTrainTrainees(getIntent().getStringExtra("train_id"))
                .compose(this.<List<TrainTrainee>>applyIoSchedulers())
                .subscribe(new Action1<List<TrainTrainee>>() {
                    @Override
                    public void call(List<TrainTrainee> trainees) {
                        List<String> names = new ArrayList<>();
                        // A null reply counts as no trainees, so the tip still shows.
                        if (trainees != null) {
                            for (TrainTrainee trainee : trainees) {
                                names.add(trainee.getUserName());
                            }
                        }
                        list.setAdapter(new ArrayAdapter<>(ETrainTraineeActivity.this, android.R.layout.simple_list_item_1, names));
                        tip.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                        // The text is set even when the tip is hidden. The same layout serves the
                        // course-choice screen, where the tip carries a caption instead.
                        tip.setText(R.string.ele_etc_train_no_trainee);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the message is shown; the list and the tip stay as they were.
                        showMessage(throwable.getMessage());
                    }
                });
    }
}
