// Stand-in for the exception reporter's upload environments.
package com.nd.android.exception;

public enum UploadEnv {
    PRODUCT,
    TEST
}
