package com.nd.ele.android.note.usecase.censor;

// SKELETON
public class GlobalCensorDelegate {
}
