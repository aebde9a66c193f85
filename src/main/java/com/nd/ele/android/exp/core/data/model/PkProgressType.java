package com.nd.ele.android.exp.core.data.model;

/**
 * What a PK answering shows of the rival: nothing (a plain answer), his answers' progress (a
 * challenge of his record) or that he is still to answer.
 */
public enum PkProgressType {
    ANSWER, CHALLENGE, WAIT
}
