package com.nd.sdp.android.todosdk.data;

import android.content.Context;

import com.nd.sdp.android.todosdk.enumConst.TDLFileType;
import com.nd.smartcan.content.CsManager;

import java.io.File;

/**
 * A picture attachment.
 */
public class TDLImageFile extends TDLFile {

    public TDLImageFile() {
        setFileType(TDLFileType.Image);
    }

    /** Where the picture's thumbnail of the given size is kept on this device. */
    public String getThumbPath(Context context, CsManager.CS_FILE_SIZE size) {
        String name = getDentryID() != null ? getDentryID() : getMd5() != null ? getMd5() : String.valueOf(getFileName());
        return new File(context.getCacheDir(), "tdl_thumb/" + name + "_" + size.getSize()).getAbsolutePath();
    }
}
