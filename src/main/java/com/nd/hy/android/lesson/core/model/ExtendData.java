package com.nd.hy.android.lesson.core.model;

import java.util.HashMap;

/**
 * The extra values of a course or resource that the study page and its parts read by key.
 */
public class ExtendData extends HashMap<String, Object> {
}
