/*
 * A value picker: open() starts the picking screen, and the host passes the activity result to
 * onResult.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Intent;

/**
 * 为表单项选值的选择器：open() 打开选择界面，结果从 onResult() 回来。
 */
public interface FormFieldPicker {

    void open();

    void onResult(int requestCode, int resultCode, Intent data);
}
