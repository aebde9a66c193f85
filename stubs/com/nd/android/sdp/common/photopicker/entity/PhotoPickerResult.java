// Stand-in for the photo picker's result: the local paths of the chosen pictures.
package com.nd.android.sdp.common.photopicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PhotoPickerResult implements Parcelable {
    private final ArrayList<String> pathList;

    public PhotoPickerResult(ArrayList<String> pathList) {
        this.pathList = pathList == null ? new ArrayList<String>() : pathList;
    }

    protected PhotoPickerResult(Parcel in) {
        pathList = in.createStringArrayList();
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(pathList);
    }

    public static final Creator<PhotoPickerResult> CREATOR = new Creator<PhotoPickerResult>() {
        @Override
        public PhotoPickerResult createFromParcel(Parcel in) {
            return new PhotoPickerResult(in);
        }

        @Override
        public PhotoPickerResult[] newArray(int size) {
            return new PhotoPickerResult[size];
        }
    };
}
