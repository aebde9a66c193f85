package com.nd.sdp.android.todosdk.enumConst;

/**
 * Reasons a to-do request fails.
 */
public enum TDLExceptionCode {
    TaskNotExist, NoCurrentUser, ServerError
}
