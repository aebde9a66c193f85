package com.nd.sdp.android.todosdk.data;

import com.nd.sdp.android.todosdk.enumConst.TDLFileType;

/**
 * A picture attachment.
 */
public class TDLImageFile extends TDLFile {

    public TDLImageFile() {
        setFileType(TDLFileType.Image);
    }
}
