package com.nd.hy.android.lesson.core.views.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * A tab of the business course study page: its fragment and arguments, title, whether it shows by
 * itself, and its type.
 */
public class StudyTabItem implements Serializable {
    private Bundle arguments;
    private Class<? extends Fragment> fragmentClazz;
    private int titleResId;
    private boolean autoShow = true;
    private int type;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setFragmentClazz(Class<? extends Fragment> fragmentClazz) {
        this.fragmentClazz = fragmentClazz;
    }

    public Class<? extends Fragment> getFragmentClazz() {
        return fragmentClazz;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** A tab is known by its title. */
    public int getId() {
        return titleResId;
    }
}
