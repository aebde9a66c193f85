package com.nd.schoollife.ui.common.task;

/**
 * How a forum task was called; its callback is told the same style.
 */
public enum CallStyle {
    /** The task sends what the user entered. */
    CALL_STYLE_SUBMIT
}
