/*
 * Shows the mastered and key-mark choices from the conditions passed in. On confirm it posts a new
 * FilterConditions built from the current choices, with the question types, wrong reasons and time
 * range carried over unchanged. The conditions travel in the fragment arguments and are read back
 * each time the view is created.
 */
package com.nd.ele.android.exp.wq.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.wq.model.FilterConditions;
import com.nd.hy.android.commons.bus.EventBus;

import java.util.ArrayList;

/**
 * The wrong-question list's filter: all, not mastered or mastered questions, and only those
 * marked key. Confirming tells the list (ele_exp_wq_event_refresh_filter_condition); the question
 * types, wrong reasons and time range chosen before are kept.
 */
public class WqFilterDialog extends DialogFragment {
    public static final String TAG = "WqFilterDialog";
    private static final String CONDITIONS = "conditions";

    /**
     * null stands for all questions, TRUE for mastered and FALSE for not mastered.
     */
    private Boolean mIsMastered;
    private Boolean mIsMarkKey;
    /**
     * These are only sent back as they came, because the dialog has no controls for them.
     */
    private ArrayList<TagStat> mQuestionTypeTags;
    private ArrayList<TagStat> mWrongReasonTags;
    private String mStartTime;
    private String mEndTime;

    public static WqFilterDialog newInstance(Boolean isMastered, Boolean isMarkKey, ArrayList<TagStat> questionTypeTags,
                                             ArrayList<TagStat> wrongReasonTags, String component, String startTime,
                                             String endTime, String userId, boolean showFilter) {
        WqFilterDialog dialog = new WqFilterDialog();
        Bundle args = new Bundle();
        // Packed into the arguments so that the dialog gets the same values again when Android
        // recreates it.
        args.putSerializable(CONDITIONS, new FilterConditions(isMastered, isMarkKey, questionTypeTags,
                wrongReasonTags, startTime, endTime));
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FilterConditions conditions = (FilterConditions) getArguments().getSerializable(CONDITIONS);
        mIsMastered = conditions.getMastered();
        mIsMarkKey = conditions.getMarkKey();
        mQuestionTypeTags = conditions.getSelectedQuestionTypeTags();
        mWrongReasonTags = conditions.getSelectedWrongReasonTags();
        mStartTime = conditions.getStartTime();
        mEndTime = conditions.getEndTime();
        View view = inflater.inflate(R.layout.ele_exp_wq_dialog_filter, container, false);
        final RadioGroup rgMastered = (RadioGroup) view.findViewById(R.id.rg_mastered);
        final CheckBox cbMarkKey = (CheckBox) view.findViewById(R.id.cb_mark_key);
        // Maps the tri-state value to a button: null checks the all button.
        rgMastered.check(mIsMastered == null ? R.id.rb_mastered_all
                : mIsMastered ? R.id.rb_mastered : R.id.rb_not_mastered);
        // A null key mark shows as unchecked, the same as FALSE.
        cbMarkKey.setChecked(Boolean.TRUE.equals(mIsMarkKey));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = rgMastered.getCheckedRadioButtonId();
                // Any other checked id, including the all button or no button, gives null.
                Boolean mastered = checked == R.id.rb_mastered ? Boolean.TRUE
                        : checked == R.id.rb_not_mastered ? Boolean.FALSE : null;
                EventBus.postEvent("ele_exp_wq_event_refresh_filter_condition", new FilterConditions(mastered,
                        cbMarkKey.isChecked() ? Boolean.TRUE : null, mQuestionTypeTags, mWrongReasonTags,
                        mStartTime, mEndTime));
                dismiss();
            }
        });
        return view;
    }
}
