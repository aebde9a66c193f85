package com.nd.hy.elearnig.certificate.sdk.config;

/**
 * Codes of the certificate pages' menu items.
 */
public class Constant {
    public static final int SHARE = 1;
    public static final int DOWNLOAD = 2;
}
