/*
 * Base view for one form entry, laid out vertically. Subclasses bind a FormField in setField and
 * fill the protected child views. The base builds the label text and keeps a snapshot of the
 * value, so isChanged can compare the current value with it. Call refreshOriginValue after
 * binding, or after saving, to set the point the comparison starts from. onResult does nothing
 * here and is meant for subclasses that receive activity results.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.autoform.widget.attachment.Attachment;

/**
 * 表单一项的视图基类：setField() 绑定表单项；记下初始值，以便知道用户是否改过。
 */
public abstract class FormFieldView extends LinearLayout {

    protected FormField field;
    protected TextView tvLabel;
    protected TextView tvText;
    protected TextView tvTip;
    protected ImageView ivMore;
    protected View vLine;
    protected Attachment attachment;

    private Object originValue;

    public FormFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public abstract FormFieldView setField(FormField formField);

    public FormField getField() {
        return field;
    }

    /** 标签文字，必填项后加星号 */
    protected void setLabel() {
        if (tvLabel != null && field != null) {
            // A required field "Name" shows as "Name *".
            tvLabel.setText(field.required ? field.label + " *" : field.label);
        }
    }

    /** 把当前值记为初始值 */
    protected void refreshOriginValue() {
        // Lists are copied, so later adds or removes on the field's own list still count as a
        // change.
        originValue = copy(field == null ? null : field.value);
    }

    /** 用户是否改过这一项 */
    public boolean isChanged() {
        Object value = copy(field == null ? null : field.value);
        // A null original counts as changed once any value is set. Otherwise equals decides, e.g.
        // original [a] against current [a, b] gives true.
        return originValue == null ? value != null : !originValue.equals(value);
    }

    private static Object copy(Object value) {
        // Only List values are copied, and shallowly. Other values are kept by reference, so a
        // change made inside such an object is not seen by isChanged.
        return value instanceof List ? new ArrayList<Object>((List<?>) value) : value;
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
    }
}
