/*
 * Base for these activities: it fills @Restore fields, inflates and sets the layout from
 * getLayoutId, then calls onBaseCreate, where subclasses can look up views through mRootView.
 */
package nd.sdp.elearning.studytasks.view.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * 必修任务页面的基类：@Restore 字段取自 intent，按 getLayoutId() 设好视图后调用 onBaseCreate()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected View mRootView;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Saved state wins over intent extras, so a recreated page keeps its restored values; an
        // empty bundle is used when the intent has no extras.
        RestoreUtil.loadState(savedInstanceState != null ? savedInstanceState : extras == null ? new Bundle() : extras, this);
        mRootView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(mRootView);
        onBaseCreate(savedInstanceState);
    }

    protected void onBaseCreate(Bundle savedInstanceState) {
    }
}
