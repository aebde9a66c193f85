/*
 * Starts an upload of a local file to the content service configured for a source id and returns
 * the upload task id. Progress and the final result arrive through the listener, not through the
 * return value.
 */
package com.nd.richeditor.sdk.upload;

import android.content.Context;

import com.nd.richeditor.sdk.config.RichEditorConfig;
import com.nd.richeditor.sdk.cs.CsObjectConfig;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;

public class TransmitDaoManager {

    private TransmitDaoManager() {

    }

    public static String normalUpload(final Context context, final String sourceId, String fromPath, String fileName, IUploadProcessListener listener) throws Exception {
        CsObjectConfig config = RichEditorConfig.INSTANCE().getCsObjectConfig(sourceId);
        String taskId = null;
        // When no config exists for the source id, nothing is uploaded and null is returned.
        if (config != null) {
            // Each slash in the full source path becomes an underscore, so /sdcard/a.jpg is stored
            // as _sdcard_a.jpg under the configured remote folder.
            String replacedFileName = fromPath.replace("/", "_");
            taskId = CSClient.upload(config.getServiceName(), fromPath, config.getPath() + File.separator + replacedFileName, "", 1, listener, config.getUploadToken(), null);
        }
        return taskId;
    }
}
