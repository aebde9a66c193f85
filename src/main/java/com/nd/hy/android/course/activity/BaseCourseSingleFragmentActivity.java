/*
 * Base for course activities that host one fragment. It mirrors BaseCourseActivity's language
 * wrapping, page delegate, font style and orientation rules, but leaves layout and view setup to
 * the single-fragment parent.
 */
package com.nd.hy.android.course.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.utils.LanguageUtils;
import com.nd.hy.ele.common.widget.util.PadUtil;
import com.nd.sdp.android.common.res.FontPref;

public abstract class BaseCourseSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity
        <F> implements ISkinDelegate {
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
        // Same lazy delegate as BaseCourseActivity, built with this activity as both arguments.
        return CourseLaunchUtil.getLazyActivityDelegate(this,this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // The parent's creation runs first; the font style and orientation are applied only after
        // it.
        super.onBaseCreate(savedInstanceState);
        // 应用字体设置
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        if (isNeedSetOrientation()) {
            setRequestedOrientation(PadUtil.isPad() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    /**
     * 设置是否依据pad设备设置横竖屏
     *
     * @return true 设置（默认） false 不设置
     */
    protected boolean isNeedSetOrientation() {
        // Return false in a subclass to skip the pad-based orientation lock.
        return true;
    }
}
