package com.nd.hy.android.lesson.core.views.common;

/**
 * Rows of the study page's catalog list.
 */
public enum ItemType {
    CHAPTER, RESOURCE
}
