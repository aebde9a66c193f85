package com.nd.ele.android.note.service;

// SKELETON
public class NoteDataLayer {
}
