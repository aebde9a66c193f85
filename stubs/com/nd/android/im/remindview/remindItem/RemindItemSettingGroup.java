// Stand-in for the remind framework's settings rows: the ways of reminding, one radio button each.
package com.nd.android.im.remindview.remindItem;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remindview.bean.RemindSettingBean;

import java.util.ArrayList;
import java.util.List;

public class RemindItemSettingGroup extends RadioGroup {
    private final RemindSettingBean bean;

    RemindItemSettingGroup(Context context, RemindSettingBean bean, boolean showRemindMethod, boolean editable) {
        super(context);
        this.bean = bean;
        String chosen = bean.getRemindType().isEmpty() ? RemindType.CLOCK.getValue() : bean.getRemindType().get(0);
        for (RemindType type : RemindType.values()) {
            RadioButton button = new RadioButton(context);
            button.setId(type.ordinal() + 1);
            button.setText(type.getValue());
            button.setTag(type.getValue());
            button.setEnabled(editable);
            addView(button);
            if (type.getValue().equals(chosen)) {
                check(button.getId());
            }
        }
        setVisibility(showRemindMethod ? VISIBLE : GONE);
    }

    /** Reads the chosen way into the settings; false where none is chosen. */
    public boolean bindParam() {
        RadioButton checked = (RadioButton) findViewById(getCheckedRadioButtonId());
        if (checked == null) {
            return false;
        }
        List<String> types = new ArrayList<>();
        types.add((String) checked.getTag());
        bean.setRemindType(types);
        return true;
    }

    public RemindSettingBean getRemind() {
        return bean;
    }
}
