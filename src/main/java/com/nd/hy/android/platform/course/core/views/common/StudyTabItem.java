/*
 * Describes one tab of the course study page as a Parcelable, so a list of tabs can travel in an
 * intent. CourseStudyActivity uses the title resource as the tab label and builds the fragment
 * from its class name with the stored arguments. writeToParcel and the Parcel constructor handle
 * the fields in the same fixed order.
 */
package com.nd.hy.android.platform.course.core.views.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

/**
 * One tab of the course study page: the fragment it shows, with its arguments, its title and its
 * type (0 the intro).
 */
public class StudyTabItem implements Parcelable {
    private Bundle arguments;
    /**
     * Kept as a class name rather than a Class so it can be written to a parcel; set through
     * setFragmentClazz.
     */
    private String fragmentClassName;
    private int titleResId;
    private int type;

    public StudyTabItem() {
    }

    protected StudyTabItem(Parcel in) {
        // The bundle is read with this class's class loader. The order must match writeToParcel
        // exactly (bundle, class name, title, type), or every later field is read from the wrong
        // position.
        arguments = in.readBundle(getClass().getClassLoader());
        fragmentClassName = in.readString();
        titleResId = in.readInt();
        type = in.readInt();
    }

    public static final Creator<StudyTabItem> CREATOR = new Creator<StudyTabItem>() {
        @Override
        public StudyTabItem createFromParcel(Parcel in) {
            return new StudyTabItem(in);
        }

        @Override
        public StudyTabItem[] newArray(int size) {
            return new StudyTabItem[size];
        }
    };

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public String getFragmentClassName() {
        return fragmentClassName;
    }

    public void setFragmentClazz(Class<? extends Fragment> fragmentClazz) {
        // Only the fully qualified name is kept; Fragment.instantiate later loads the class by
        // this name.
        this.fragmentClassName = fragmentClazz.getName();
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(arguments);
        dest.writeString(fragmentClassName);
        dest.writeInt(titleResId);
        dest.writeInt(type);
    }
}
