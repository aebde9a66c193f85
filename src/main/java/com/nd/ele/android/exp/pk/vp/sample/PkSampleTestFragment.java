/*
 * Sample screen whose buttons each open one PK page: prepare, answer, challenge, records or match.
 * Each page is launched with fixed identifiers.
 */
package com.nd.ele.android.exp.pk.vp.sample;

import android.os.Bundle;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.ele.android.exp.pk.vp.prepare.pk.PkPrepareActivity;
import com.nd.ele.android.exp.pk.vp.records.PkRecordsActivity;

public class PkSampleTestFragment extends PkBaseFragment {

    public static final String TAG = "SampleTestFragment";

    /**
     * PK id shared by the prepare, answer and challenge buttons.
     */
    public static final String PK_ID = "218a107f-5ff4-464f-a40a-90b7c8549e5e";

    private int mProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_sample_fragment_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // 跳转到PK准备界面
        View btnPkPrepare = findView(R.id.btn_go_pk_prepare);
        btnPkPrepare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PkPrepareActivity.launch(getActivity(), PK_ID);
            }
        });

        // 跳转到PK答题界面
        View btnPkAnswer = findView(R.id.btn_go_pk_answer);
        btnPkAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes null and true as the last two arguments; what they mean is decided inside
                // PkGoPageHelper.
                PkGoPageHelper.goPagePkAnswer(getContext(), PK_ID, null, true);
            }
        });

        // 跳转到PK闯关界面
        View btnPkChallenge = findView(R.id.btn_go_pk_challenge);
        btnPkChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The challenge page takes its second identifier as a string, so the number is
                // converted with String.valueOf.
                PkGoPageHelper.goPagePkChallenge(getContext(), PK_ID, String.valueOf(845745));
            }
        });

        // 跳转到PK记录界面
        View btnPkRecords = findView(R.id.btn_go_pk_records);
        btnPkRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The records page is launched with its own fixed id instead of PK_ID.
                PkRecordsActivity.launch(getActivity(), "52953074-d661-4e4b-8803-147557c44f19");
            }
        });

        // 匹配
        View btnMatch = findView(R.id.btn_match);
        btnMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match page gets two fixed strings, neither of which is PK_ID.
                PkGoPageHelper.goPagePkMatch(getContext(), "07ec653a-21fe-460a-8877-11ffcf6269b5", "2080898002");
            }
        });
    }

}
