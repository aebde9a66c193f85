package com.nd.module_im.search_v2.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * What another app shares in: a text (as a text message) or one or more files.
 */
public final class ShareIntentUtils {
    private ShareIntentUtils() {
    }

    /** The shared text as a message; null when there is no text. */
    public static ISDPMessage getMessage(Bundle extras) {
        CharSequence text = extras.getCharSequence(Intent.EXTRA_TEXT);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return MessageFactory.createTextMessage(text.toString()).create();
    }

    public static Uri getStream(Bundle extras) {
        Parcelable stream = extras.getParcelable(Intent.EXTRA_STREAM);
        return stream instanceof Uri ? (Uri) stream : null;
    }

    public static List<Uri> getStreams(Bundle extras) {
        ArrayList<Parcelable> streams = extras.getParcelableArrayList(Intent.EXTRA_STREAM);
        if (streams == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        for (Parcelable stream : streams) {
            if (stream instanceof Uri) {
                uris.add((Uri) stream);
            }
        }
        return uris;
    }
}
