// Stand-in for the frame SDK's download service helper: a task id per (remote URL, local path).
package com.nd.smartcan.frame.downservice;

import java.util.UUID;

public final class CommonDownServiceUtils {
    private CommonDownServiceUtils() {
    }

    public static String generateTaskId(String remoteUrl, String localPath) {
        return UUID.nameUUIDFromBytes((remoteUrl + "|" + localPath).getBytes()).toString();
    }
}
