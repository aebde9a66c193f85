/*
 * Shows a form field as a label over a text row, and hands the actual value picking to a
 * FormFieldPicker supplied through setPicker. setField binds the field, applies the colours, text,
 * hint, arrow and divider, and for editable fields makes a tap on the whole row open the picker.
 * onResult forwards activity results to the same picker.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

public class FormIntervalDateView extends FormFieldView {
    /**
     * May stay null; both the click handler and onResult check it, so setPicker may be called
     * before or after setField.
     */
    FormFieldPicker picker;

    public FormIntervalDateView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FormIntervalDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormIntervalDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_interval_date, this, true);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvText = (TextView) findViewById(R.id.tv_text);

        ivMore = (ImageView) findViewById(R.id.iv_more);
        vLine = findViewById(R.id.view_line);
    }

    @Override
    public FormIntervalDateView setField(FormField formField) {
        this.field = formField;
        formField.view = this;
        if(formField.bgColor != 0) {
            this.setBackgroundColor(formField.bgColor);
        }

        setLabel();
        if(formField.labelColor != 0 ) {
            tvLabel.setTextColor(formField.labelColor);
        }

        tvText.setText(formField.text);
        if(formField.textColor != 0 ) {
            tvText.setTextColor(formField.textColor);
        }
        tvText.setVisibility(View.VISIBLE);

        // The arrow shows only for PICKER and REGION types; every other type hides it.
        if (formField.type == FormField.FieldType.PICKER || formField.type == FormField.FieldType.REGION){
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }

        if( !TextUtils.isEmpty(formField.hint)) {
            tvText.setHint(formField.hint);
        }

        // Read-only fields get no click listener here, but a listener set by an earlier call is
        // not removed.
        if(!formField.readonly) {
            setOnClickListener(new OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    if (picker != null) {
                        picker.open();
                    }
                }
            });
        }

        // The divider line follows drawLine.
        vLine.setVisibility(formField.drawLine ? View.VISIBLE : View.GONE);
        refreshOriginValue();
        return this;
    }

    FormIntervalDateView setPicker(FormFieldPicker picker) {
        this.picker = picker;
        return this;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (picker != null) {
            picker.onResult(requestCode, resultCode, data);
        }
    }
}
