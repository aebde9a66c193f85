package com.nd.ele.android.exp.data.model.type;

/**
 * Where now lies against a PK's time range: before its start, within it, after its end.
 */
public enum PkTimeZoneType {
    WAITING,
    DOING,
    FINISH
}
