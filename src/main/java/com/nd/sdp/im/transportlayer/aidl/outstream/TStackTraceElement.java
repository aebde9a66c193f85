/*
 * Carries one stack frame (class, method, file name and line number) as a Parcelable built from
 * plain strings and an int. The three strings are written before the int. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stack frame of a failure in the transport process.
 */
public class TStackTraceElement implements Parcelable {
    private String className;
    private String methodName;
    private String fileName;
    /**
     * Any int is accepted and sent unchanged, including zero or negative values.
     */
    private int lineNumber;

    public TStackTraceElement(String className, String methodName, String fileName, int lineNumber) {
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.lineNumber = lineNumber;
    }

    /**
     * Three string reads and then one int read, matching writeToParcel; reordering either side
     * would attach the wrong text to the wrong field.
     */
    protected TStackTraceElement(Parcel in) {
        className = in.readString();
        methodName = in.readString();
        fileName = in.readString();
        lineNumber = in.readInt();
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(methodName);
        dest.writeString(fileName);
        dest.writeInt(lineNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TStackTraceElement{" + "className=" + className + ", " + "methodName=" + methodName + ", " + "fileName=" + fileName + ", " + "lineNumber=" + lineNumber + "}";
    }

    public static final Creator<TStackTraceElement> CREATOR = new Creator<TStackTraceElement>() {
        @Override
        public TStackTraceElement createFromParcel(Parcel in) {
            return new TStackTraceElement(in);
        }

        @Override
        public TStackTraceElement[] newArray(int size) {
            return new TStackTraceElement[size];
        }
    };
}
