package com.nd.hy.elearnig.certificate.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The time format of the statistics events' parameters.
 */
public class DataCollectEvent {
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
