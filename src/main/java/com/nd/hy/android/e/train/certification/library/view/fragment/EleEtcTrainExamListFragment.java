/*
 * Lists a training's exams by title and opens the tapped exam's preparation page. afterCreate
 * finds the views, sets the click handler and starts the first load, and setTrainInfoIntro loads
 * again later. Each load fetches the exams for mTrainId on an io thread. show then replaces mExams
 * and the list's adapter together on the main thread, so each list position indexes mExams.
 */
package com.nd.hy.android.e.train.certification.library.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.train.certification.library.view.base.BaseEleEtcTrainFragment;
import com.nd.hy.e.train.certification.data.model.TrainExam;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.service.TrainCertificationService;
import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.hy.android.commons.data.Restore;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The training page's exam list: the train's exams from the train gateway, each opening its exam
 * preparation page.
 */
public class EleEtcTrainExamListFragment extends BaseEleEtcTrainFragment {
    /**
     * Filled under the key "train_id"; every load asks for this training's exams.
     */
    @Restore("train_id")
    private String mTrainId;
    private ListView mLvExams;
    private TextView mTvTip;
    /**
     * Holds the exams in the order of the list's rows; each load replaces it rather than adding to
     * it.
     */
    private List<TrainExam> mExams = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_train_list_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mLvExams = (ListView) findView(R.id.lv_ele_etc_list);
        mTvTip = (TextView) findView(R.id.tv_ele_etc_list_tip);
        mLvExams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mExams, which show sets at the same time as the adapter's
                // titles.
                TrainGoPageUtil.goPage(getActivity(), "cmp://com.nd.sdp.component.elearning-exam/exam_preparation?exam_id="
                        + mExams.get(position).getId());
            }
        });
        loadExams();
    }

    /** The intro came again: the exams are asked again. */
    public void setTrainInfoIntro(TrainInfoIntro trainInfoIntro) {
        // Before afterCreate the views are still null, and afterCreate loads anyway, so only later
        // intros trigger a reload; the intro's contents are not read here.
        if (mLvExams != null) {
            loadExams();
        }
    }

    private void loadExams() {
        new TrainCertificationService().getTrainExams(mTrainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TrainExam>>() {
                    @Override
                    public void call(List<TrainExam> exams) {
                        show(exams);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getTrainExams fail " + throwable.getMessage());
                        // show(null) empties the list and sets the no-exam tip. The error text is
                        // set after it so it replaces that tip, which stays visible because the
                        // list is empty.
                        show(null);
                        if (isAdded()) {
                            mTvTip.setText(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
                        }
                    }
                });
    }

    private void show(List<TrainExam> exams) {
        // The answer can arrive after the fragment has left its activity; then no view is touched.
        if (!isAdded()) {
            return;
        }
        mExams = exams == null ? new ArrayList<TrainExam>() : exams;
        List<String> titles = new ArrayList<>();
        for (TrainExam exam : mExams) {
            titles.add(exam.getTitle());
        }
        mLvExams.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        // The tip shows only when there are no exams, so on success it stays hidden whenever rows
        // exist.
        mTvTip.setVisibility(mExams.isEmpty() ? View.VISIBLE : View.GONE);
        mTvTip.setText(R.string.ele_etc_train_no_exam);
    }
}
