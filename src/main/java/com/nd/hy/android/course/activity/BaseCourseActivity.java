/*
 * Base screen for course activities that applies the course language, font style and device
 * orientation before a subclass's layout is shown. onBaseCreate fixes the order: font style, then
 * orientation, then createView sets the layout from getLayoutId. After that, mRootView is looked
 * up and onPreInject runs for subclasses.
 */
package com.nd.hy.android.course.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.utils.LanguageUtils;
import com.nd.hy.ele.common.widget.util.PadUtil;
import com.nd.sdp.android.common.res.FontPref;

public abstract class BaseCourseActivity extends BaseEleCompatActivity
        implements ISkinDelegate {

    /**
     * 根View
     */
    protected View mRootView;

    /**
     * The base context is wrapped by LanguageUtils before the activity uses it, so resources
     * resolve in the chosen language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //Android 7.0 设置当前语言环境
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(newBase));
    }

    @Override
    protected final void onResume() {
        // 此事件不再继承
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return CourseLaunchUtil.getLazyActivityDelegate(this,this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // 应用字体设置
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        // The font style is applied just above, before createView inflates anything, so the layout
        // picks it up; tablets are then locked to landscape and other devices to portrait.
        if (isNeedSetOrientation()) {
            setRequestedOrientation(PadUtil.isPad() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        createView();

        // Looked up after createView, so it is the content frame holding the layout rather than
        // the layout's own root.
        mRootView = findViewById(android.R.id.content);


        onPreInject();

    }


    /**
     * 重写进行预注入
     */
    protected void onPreInject() {
    }

    /**
     * @see #onCreate(Bundle)
     * @see #setContentView(int)
     * @see #setContentView(View)
     * @see #setContentView(View, ViewGroup.LayoutParams)
     */
    protected void createView() {
        if (getLayoutId() != 0) {
            this.setContentView(getLayoutId());
        }
    }

    @Override
    protected <T> T findViewCall(int id) {
        // Unchecked cast: a wrong target type fails with ClassCastException where the result is
        // assigned, not here.
        return (T) findViewById(id);
    }

    // --------------------------------------------------

    /**
     * 设置布局,返回0时表名自己调用setContentView
     */
    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置是否依据pad设备设置横竖屏
     *
     * @return true 设置（默认） false 不设置
     */
    protected boolean isNeedSetOrientation() {
        // Return false to keep the activity's own orientation setting.
        return true;
    }
}
