// Stand-in for the text editor framework's interface of an editor whose text the censor checks.
package com.nd.module_texteditor.framework.censor;

import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;

public interface CensorEditor<D> {
    String getCensorMode();

    void setCensorMode(String mode);

    int getCheckStragtegy();

    void setCheckStragtegy(int checkStragtegy);

    void toastCensorError(String errorMessage);

    String getRawContent();

    void setCensorHighlightTextColor(String color);

    void getEditDataWithCensorCheckAsync(CensorProgressListener listener);

    String getSourceId();

    void setSourceId(String sourceId);

    android.text.SpannableStringBuilder getEditData();

    void setCensorActionDelegate(D delegate);
}
