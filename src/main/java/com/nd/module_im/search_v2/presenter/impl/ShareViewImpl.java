/*
 * Copies the files that other apps share in into the share_in folder of the app cache, off the
 * main thread, then hands them to SharedFiles and opens the contact picker. The callback shows
 * progress during the copy and hides it on both success and failure; a failure goes to
 * onShareFailed. The callback must be an Activity, because the picker is started from it.
 */
package com.nd.module_im.search_v2.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;

import com.nd.module_im.search_v2.activity.ContactSelectAction;
import com.nd.module_im.search_v2.activity.SingleLimitChecker;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.presenter.ShareView;
import com.nd.module_im.search_v2.share.SharedFiles;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Copies the shared files into the app, then opens the contact picker for the users to send them
 * to; the users picked come back to the sharing screen.
 */
public class ShareViewImpl implements ShareView {
    private final ShareViewCallback mCallback;
    private Subscription mSubscription;

    public ShareViewImpl(ShareViewCallback callback) {
        mCallback = callback;
    }

    @Override
    public void share(final Context context, final List<Uri> items) {
        mCallback.showProgress();
        // Only the latest share's subscription is kept, so release cancels that one.
        mSubscription = Observable.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() throws Exception {
                File dir = new File(context.getCacheDir(), "share_in");
                // An existing folder is reused; if the folder cannot be created, the whole share
                // fails.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IllegalStateException("no folder for shared files");
                }
                List<File> files = new ArrayList<>();
                for (Uri uri : items) {
                    // Each copy is named after its source, and a file already in the folder under
                    // that name is overwritten.
                    File file = new File(dir, nameOf(context, uri));
                    // Both streams close even when copying throws; an exception stops the whole
                    // share, and the files copied so far stay in the folder.
                    try (InputStream in = context.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        // read returns -1 at the end of the stream; each pass writes a chunk of up
                        // to 8192 bytes.
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                    files.add(file);
                }
                return files;
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        mCallback.hideProgress();
                        SharedFiles.set(files);
                        askUsers();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallback.hideProgress();
                        mCallback.onShareFailed(throwable);
                    }
                });
    }

    private void askUsers() {
        // Throws ClassCastException unless the callback given to the constructor is an Activity.
        Activity activity = (Activity) mCallback;
        // Starts with no contacts picked; the new View is built on the Activity, so that Activity
        // is its context.
        new ContactSelectAction().onClick(new SingleLimitChecker(0), new ArrayList<SearchResult>(), new View(activity));
    }

    /** The file's name as its provider tells it, else the last part of its address. */
    private static String nameOf(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                // Keeps only the last part of the provider's name, so the copy stays inside
                // share_in.
                return new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException e) {
            // A file address has no provider to ask.
        }
        String last = uri.getLastPathSegment();
        // For an address ending in /docs/report.pdf, this gives report.pdf.
        return TextUtils.isEmpty(last) ? "shared" : new File(last).getName();
    }

    @Override
    public void release() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
