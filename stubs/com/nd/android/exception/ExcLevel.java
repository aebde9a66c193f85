// Stand-in for the exception reporter's severity levels.
package com.nd.android.exception;

public enum ExcLevel {
    WARN,
    ERROR,
    FATAL
}
