/*
 * Shows one chapter of a sub-task: its name and one ResourceView for each of its resources, with
 * the layout inflated into this vertical LinearLayout.
 */
package nd.sdp.elearning.studytasks.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import nd.sdp.elearning.studytasks.module.UserCateLog;
import nd.sdp.elearning.studytasks.module.UserResource;

/**
 * 子任务中的一个章节：章节名与其中的资源。
 */
public class ChapterView extends LinearLayout {

    private final TextView mTvName;
    private final LinearLayout mLlResources;

    public ChapterView(Context context) {
        this(context, null);
    }

    public ChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.el_task_view_chapter, this, true);
        mTvName = (TextView) findViewById(R.id.tv_chapter_name);
        mLlResources = (LinearLayout) findViewById(R.id.ll_chapter_resources);
    }

    public void init(UserCateLog cateLog) {
        mTvName.setText(cateLog.getName());
        // Old rows are removed first, so calling init again on the same view replaces the
        // resources instead of appending to them.
        mLlResources.removeAllViews();
        if (cateLog.getResources() != null) {
            for (int i = 0; i < cateLog.getResources().size(); i++) {
                UserResource resource = cateLog.getResources().get(i);
                ResourceView view = new ResourceView(getContext());
                view.init(resource);
                // The separator line shows under every resource but the last: with three
                // resources, indexes 0 and 1 show it and index 2 hides it.
                view.setLineVisible(i < cateLog.getResources().size() - 1);
                mLlResources.addView(view);
            }
        }
    }
}
