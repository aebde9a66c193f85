/*
 * Flattens a StudyTabItem into a Parcel and back. writeToParcel writes the arguments bundle, the
 * fragment class name, the title resource, the auto-show flag and the type in that order, and
 * CREATOR reads them in the same order into a fresh StudyTabItem, so a field added to one side
 * must be added at the same position on the other. The fragment class travels as its name and is
 * resolved again with Class.forName on reading.
 */
package com.nd.hy.android.lesson.core.views.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import org.parceler.ParcelWrapper;

/**
 * The parcel wrapper of StudyTabItem that Parcels.wrap/unwrap look up ("Name$$Parcelable").
 */
@SuppressWarnings("unchecked")
public class StudyTabItem$$Parcelable implements Parcelable, ParcelWrapper<StudyTabItem> {
    /**
     * The wrapped item is the caller's own object, held by reference, and getParcel returns that
     * same object.
     */
    private final StudyTabItem studyTabItem$$0;

    public StudyTabItem$$Parcelable(StudyTabItem studyTabItem$$2) {
        studyTabItem$$0 = studyTabItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        parcel$$0.writeBundle(studyTabItem$$0.getArguments());
        Class<? extends Fragment> fragmentClazz = studyTabItem$$0.getFragmentClazz();
        // A null class is written as a null string, which the reader takes as a sign to skip the
        // lookup.
        parcel$$0.writeString(fragmentClazz == null ? null : fragmentClazz.getName());
        parcel$$0.writeInt(studyTabItem$$0.getTitleResId());
        parcel$$0.writeInt(studyTabItem$$0.isAutoShow() ? 1 : 0);
        parcel$$0.writeInt(studyTabItem$$0.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StudyTabItem getParcel() {
        return studyTabItem$$0;
    }

    public static final Creator<StudyTabItem$$Parcelable> CREATOR = new Creator<StudyTabItem$$Parcelable>() {
        @Override
        public StudyTabItem$$Parcelable createFromParcel(Parcel parcel$$2) {
            StudyTabItem studyTabItem$$4 = new StudyTabItem();
            // Reading with StudyTabItem's class loader lets the bundle resolve app classes stored
            // in the arguments.
            studyTabItem$$4.setArguments(parcel$$2.readBundle(StudyTabItem.class.getClassLoader()));
            String fragmentClazz = parcel$$2.readString();
            if (fragmentClazz != null) {
                try {
                    studyTabItem$$4.setFragmentClazz((Class<? extends Fragment>) Class.forName(fragmentClazz));
                } catch (ClassNotFoundException e) {
                    // A class name that no longer resolves fails the whole read instead of
                    // yielding a tab without a fragment.
                    throw new IllegalStateException(e);
                }
            }
            studyTabItem$$4.setTitleResId(parcel$$2.readInt());
            // Any value other than 1 reads back as false, matching the 1 or 0 written for the
            // flag.
            studyTabItem$$4.setAutoShow(parcel$$2.readInt() == 1);
            studyTabItem$$4.setType(parcel$$2.readInt());
            return new StudyTabItem$$Parcelable(studyTabItem$$4);
        }

        @Override
        public StudyTabItem$$Parcelable[] newArray(int size) {
            return new StudyTabItem$$Parcelable[size];
        }
    };
}
