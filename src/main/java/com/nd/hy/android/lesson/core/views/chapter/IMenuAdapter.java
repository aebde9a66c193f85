package com.nd.hy.android.lesson.core.views.chapter;

/**
 * Marks the catalog adapters of the study page's menu pop-up (not of its catalog tab).
 */
public interface IMenuAdapter {
}
