package com.nd.sdp.android.common.ui.mediacompress.image;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells image formats apart by their first bytes.
 */
class Checker {

    private Checker() {
    }

    /** Whether the file at the path starts with the JPEG mark (FF D8 FF). */
    static boolean isJPG(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        byte[] head = new byte[3];
        try (InputStream in = new FileInputStream(path)) {
            return in.read(head) == 3 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8 && (head[2] & 0xff) == 0xff;
        } catch (IOException e) {
            return false;
        }
    }
}
