package com.nd.ele.android.note.exception;

// SKELETON
public class NetworkException {
}
