/*
 * Plain holder for one form entry, with public fields set directly; view links back to the
 * FormFieldView that shows it.
 */
package nd.sdp.elearning.autoform.widget.form;

/**
 * 表单中的一项：类型、标签、当前值与显示文字、提示、颜色、是否只读、是否画分隔线，以及显示它的视图。
 */
public class FormField {

    public enum FieldType {
        TEXT, PICKER, REGION, DATE_INTERVAL, UPLOAD
    }

    public FieldType type;
    public String label;
    public boolean required;
    public Object value;
    public String text;
    public String hint;
    public boolean readonly;
    /**
     * Defaults to true, so the separator is drawn unless a caller turns it off.
     */
    public boolean drawLine = true;
    public int bgColor;
    public int labelColor;
    public int textColor;
    public Validator validator;
    public FocusListener focusListener;
    public FormFieldView view;

    public Validator getValidator() {
        return validator;
    }

    /** 取值的限制：上传项最多几个文件 */
    public static class Validator {
        /**
         * Attachment.setValidators treats zero or a negative value as no limit given and falls
         * back to its own default of 9.
         */
        public int maxCount;

        public Validator(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    /** 用户开始编辑某一项时通知表单 */
    public interface FocusListener {
        void onFocus(FormField field);
    }
}
