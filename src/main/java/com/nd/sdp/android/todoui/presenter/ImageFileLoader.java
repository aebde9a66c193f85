/*
 * Implements the picture loader with RxJava. load cancels any earlier request and reports start.
 * On an io thread it then downloads the thumbnail from the content server into the file's
 * thumbnail path, and it delivers the result on the main thread. Only one request is tracked at a
 * time, through the stored subscription that cancel unsubscribes.
 */
package com.nd.sdp.android.todoui.presenter;

import android.content.Context;

import com.nd.sdp.android.todosdk.data.TDLImageFile;
import com.nd.sdp.android.todosdk.params.TDLFileProgress;
import com.nd.sdp.android.todoui.contract.TDLFileLoader;
import com.nd.smartcan.content.CsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches a picture's thumbnail (GET <content server>/static/<dentry id>?size=<size>) into its
 * thumbnail path, off the main thread, telling the listener on the main thread.
 */
public class ImageFileLoader implements TDLFileLoader {

    private final Context context;
    private final LoadListener2 listener;
    /**
     * The subscription of the current load; it is null when no load has started or after cancel.
     */
    private Subscription subscription;

    public ImageFileLoader(Context context, LoadListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void load(long taskId, final TDLImageFile file, final CsManager.CS_FILE_SIZE size) {
        // Each loader follows one picture at a time, so a new load first drops the earlier load's
        // callbacks.
        cancel();
        listener.onLoadStart(file);
        subscription = rx.Observable.fromCallable(new Callable<TDLImageFile>() {
            @Override
            public TDLImageFile call() throws IOException {
                // A picture without a dentry id is not on the server, so it fails through onError
                // before any url is built.
                if (file.getDentryID() == null) {
                    throw new IOException("the picture is on no server");
                }
                File target = new File(file.getThumbPath(context, size));
                // The parent folders are created so the output stream can open the thumbnail path.
                target.getParentFile().mkdirs();
                String url = CsManager.getDownCsUrlByStatic("/" + file.getDentryID()) + "?size=" + size.getSize();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks and stops when read returns -1 at the end of the
                    // stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // The connection is closed even when the copy throws; the exception then
                    // reaches onError.
                    connection.disconnect();
                }
                return file;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TDLImageFile>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listener.onLoadError(file, e);
            }

            @Override
            public void onNext(TDLImageFile loaded) {
                File target = new File(loaded.getThumbPath(context, size));
                // Progress is reported once, as complete, with the written file's length in both
                // values (for example 20480 and 20480), right before success.
                listener.onLoadProgress(loaded, new TDLFileProgress(target.length(), target.length()));
                listener.onLoadSuccess(loaded);
            }
        });
    }

    @Override
    public void cancel() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
