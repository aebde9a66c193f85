package com.nd.hy.elearnig.certificate.sdk.module;

/**
 * The kinds of web page the certificate web view shows.
 */
public class HtmlAddressVo {
    /** The delivery of a paper copy, by its express number. */
    public static final String GOODS_TYPE = "goods";
}
