// Stand-in for the photo picker's answer: the local paths of the picked pictures.
package com.nd.android.sdp.common.photopicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerResult implements Parcelable {
    private final ArrayList<String> pathList;

    public PhotoPickerResult(List<String> paths) {
        pathList = new ArrayList<>(paths);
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
        public PhotoPickerResult createFromParcel(Parcel source) {
            ArrayList<String> paths = new ArrayList<>();
            source.readStringList(paths);
            return new PhotoPickerResult(paths);
        }

        @Override
        public PhotoPickerResult[] newArray(int size) {
            return new PhotoPickerResult[size];
        }
    };
}
