/*
 * Downloads one file from the content service by its dentry id into a local path, using the given
 * server name, session and listener. It returns CSClient's result string.
 */
package com.nd.android.censorsdk.utils;

import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.util.UUID;

/**
 * Downloads word libraries from the content service.
 */
public class CensorCsUtil {
    public static String downloadFileById(String csServerName, UUID dentryId, String localPath, String session,
                                          IDownLoadProcessListener listener) {
        return CSClient.downloadById(csServerName, dentryId, localPath, session, 0, listener);
    }
}
