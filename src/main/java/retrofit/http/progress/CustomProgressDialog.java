/*
 * A dialog with the given theme whose content is an indeterminate spinner, centred in a
 * LinearLayout built in code.
 */
package retrofit.http.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 请求中的进度框：一个转圈进度，show 为 true 时创建后即显示
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme, boolean show) {
		super(context, theme);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.addView(new ProgressBar(context));
		setContentView(layout);
		// When show is true, the dialog is already visible by the time the constructor returns.
		if (show) {
			show();
		}
	}
}
