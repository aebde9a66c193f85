/*
 * A title bar that inflates its own layout, holding a left text view and a centre title. The left
 * view's click behaviour comes from bindBackAction or bindLeftView. Each of these replaces the
 * click listener, so whichever is called last wins.
 */
package nd.sdp.elearning.studytasks.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * 任务页标题栏：左边返回，中间标题。
 */
public class SimpleHeader extends RelativeLayout {

    private final TextView mLeftView;
    private final TextView mCenterView;

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.el_task_simple_header, this, true);
        mLeftView = (TextView) findViewById(R.id.tv_header_left);
        mCenterView = (TextView) findViewById(R.id.tv_header_center);
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public void setCenterText(int resId) {
        mCenterView.setText(resId);
    }

    public void setCenterText(CharSequence text) {
        mCenterView.setText(text);
    }

    /** 点击返回时结束页面 */
    public void bindBackAction(final Activity activity) {
        // The listener holds a reference to the activity for as long as the header keeps this
        // listener.
        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** @param text 返回键的文字，null 时不变 */
    public void bindLeftView(String text, OnClickListener listener) {
        // Empty text leaves the label unchanged as well as null. The listener is set in every
        // case, so passing null removes an earlier back action.
        if (!TextUtils.isEmpty(text)) {
            mLeftView.setText(text);
        }
        mLeftView.setOnClickListener(listener);
    }
}
