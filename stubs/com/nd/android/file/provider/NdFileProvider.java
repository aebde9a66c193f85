// Stand-in for the maker's file provider: hands other apps a content URI for a file of this app.
package com.nd.android.file.provider;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class NdFileProvider {
    private NdFileProvider() {
    }

    /** content://<package>.ndfileprovider/root/<absolute path of the file> */
    public static Uri getProviderUriForFile(Context context, File file) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".ndfileprovider")
                .appendPath("root").appendEncodedPath(file.getAbsolutePath().substring(1)).build();
    }
}
