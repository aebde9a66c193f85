// Stand-in for the text editor framework's base of censor-checked text fields: the censor mode,
// the highlight colour, where error toasts show, and the raw text.
package com.nd.module_texteditor.framework.censor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;

public abstract class AbstractCensorTextEditor extends EditText {
    private String censorMode;
    private String highlightTextColor;
    private int toastGravity;

    public AbstractCensorTextEditor(Context context) {
        super(context);
    }

    public AbstractCensorTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractCensorTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getCensorMode() {
        return censorMode;
    }

    public void setCensorMode(String mode) {
        censorMode = mode;
    }

    public void setCensorHighlightTextColor(String color) {
        highlightTextColor = color;
    }

    public String getCensorHighlightTextColor() {
        return highlightTextColor;
    }

    public void setToastGravity(int gravity) {
        toastGravity = gravity;
    }

    public int getToastGravity() {
        return toastGravity;
    }

    /** The text as typed. */
    public String getRawContent() {
        return getText().toString();
    }

    public abstract void getEditDataWithCensorCheckAsync(CensorProgressListener listener);

    public abstract void setCheckStragtegy(int strategy);

    public abstract void setCensorActionDelegate(MultipleCensorActionDelegate delegate);
}
