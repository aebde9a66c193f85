package com.nd.ele.android.note.util;

// SKELETON
public class GlideCacheUtil {
}
