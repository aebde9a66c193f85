// Stand-in for the e-learning UI library's panel filter: a click opens or closes a panel of each
// condition's options (check boxes); its confirm button closes it and tells the listeners the values
// chosen, per condition.
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.ArrayList;
import java.util.List;

public class PanelFilterView extends AbsCompoundFilterView {
    private final List<List<CheckBox>> boxes = new ArrayList<>();

    public PanelFilterView(Context context) {
        this(context, null);
    }

    public PanelFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    @Override
    public boolean performClick() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
        return super.performClick();
    }

    @Override
    protected void onConditionsChanged() {
        removeAllViews();
        boxes.clear();
        for (AbsFilterCondition condition : getConditionList()) {
            TextView title = new TextView(getContext());
            title.setText(condition.getTitle());
            addView(title);
            List<CheckBox> conditionBoxes = new ArrayList<>();
            if (condition instanceof SingleFilterCondition) {
                for (final ConditionTreeNode node : ((SingleFilterCondition) condition).getData()) {
                    final CheckBox box = new CheckBox(getContext());
                    box.setText(node.getText());
                    box.setTag(node.getValue());
                    final SingleFilterCondition single = (SingleFilterCondition) condition;
                    final List<CheckBox> siblings = conditionBoxes;
                    box.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!single.isMultiMode() && box.isChecked()) {
                                for (CheckBox other : siblings) {
                                    other.setChecked(other == box);
                                }
                            }
                        }
                    });
                    conditionBoxes.add(box);
                    addView(box);
                }
            }
            boxes.add(conditionBoxes);
        }
        Button confirm = new Button(getContext());
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                List<SingleFilterResult> results = new ArrayList<>();
                for (int i = 0; i < boxes.size(); i++) {
                    List<String> values = new ArrayList<>();
                    for (CheckBox box : boxes.get(i)) {
                        if (box.isChecked()) {
                            values.add((String) box.getTag());
                        }
                    }
                    results.add(new SingleFilterResult(getConditionList().get(i).getKey(), values));
                }
                notifyFilterChanged(results);
            }
        });
        addView(confirm);
    }
}
