/*
 * Inflates a fixed row layout into itself and fills it from a UserResource: the resource's name,
 * and its process value followed by a percent sign. Callers can also hide the divider and set the
 * spacing above the row.
 */
package nd.sdp.elearning.studytasks.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import nd.sdp.elearning.studytasks.module.UserResource;

/**
 * 子任务中一个学习资源的一行：名称与学习进度。
 */
public class ResourceView extends LinearLayout {

    private final TextView mTvName;
    private final TextView mTvProcess;
    private final View mLine;

    public ResourceView(Context context) {
        this(context, null);
    }

    public ResourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated views become children of this layout, and
        // the findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.el_task_view_resource, this, true);
        mTvName = (TextView) findViewById(R.id.tv_resource_name);
        mTvProcess = (TextView) findViewById(R.id.tv_resource_process);
        mLine = findViewById(R.id.v_resource_line);
    }

    public void init(UserResource resource) {
        mTvName.setText(resource.getName());
        mTvProcess.setText(resource.getProcess() + "%");
    }

    public void setLineVisible(boolean visible) {
        mLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTopMargin(int margin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // If the row has no layout params yet because it has not been added to a parent, or its
        // params carry no margins, the spacing is applied as top padding instead.
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = margin;
            setLayoutParams(params);
        } else {
            setPadding(getPaddingLeft(), margin, getPaddingRight(), getPaddingBottom());
        }
    }
}
