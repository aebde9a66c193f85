/*
 * Fills a file bubble through its View interface and opens the file on request. setData writes the
 * name, the formatted size and a generic icon at once. It then asks the file manager for a local
 * copy and, if one exists, swaps in an icon built from that file. destroy drops the lookup still
 * running when the bubble goes away.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A file bubble's name, size and icon, and the opening of the downloaded file.
 */
public class FileItemPresenter {
    private final View mView;
    private ISDPFile mFile;
    private Subscription mIconSub;

    public FileItemPresenter(View view) {
        mView = view;
    }

    public void setData(ISDPMessage message, ISDPFile file, IBaseItemFileManager manager) {
        mFile = file;
        String name = file.getName();
        // An encrypted file's name gets the view's encrypt tag appended after it.
        mView.setFileName(file.isEncrypted() ? new SpannableStringBuilder(name).append(mView.getEncryptTag()) : name);
        mView.setFileSize(IMStringUtils.getFileSizeString(file.getFilesize()));
        // The generic icon comes first, so a reused bubble does not show the previous file's icon
        // while the lookup runs.
        mView.setFileIcon(null, name, false);
        // A lookup still running for the previous file is dropped, so its result cannot land on
        // this one.
        RxJavaUtils.doUnsubscribe(mIconSub);
        // A file on this device shows its own icon (a picture shows itself).
        mIconSub = manager.getDiskFile()
                .compose(RxJavaUtils.<Pair<Boolean, File>>applyDefaultSchedulers())
                .subscribe(new Action1<Pair<Boolean, File>>() {
                    @Override
                    public void call(Pair<Boolean, File> pair) {
                        // With no local file, the generic icon set above stays.
                        if (pair.first) {
                            mView.setFileIcon(pair.second.getAbsolutePath(), pair.second.getName(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public boolean isFileEncrypted() {
        return mFile != null && mFile.isEncrypted();
    }

    /** Opens the file in an app that shows its type; the message counts as read. */
    public void openFile(Context context, ISDPMessage message, String path) {
        // The message is marked read before the viewer opens, even when no app is found.
        message.setRead(true);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the type, a toast is shown instead of the exception propagating.
            ToastUtils.display(context, R.string.im_chat_file_no_app_to_open);
        }
    }

    public void destroy() {
        RxJavaUtils.doUnsubscribe(mIconSub);
    }

    /**
     * Inside this class the name View means this interface rather than android.view.View, and
     * mView is of this type.
     */
    public interface View {
        void setFileSize(String size);

        void setFileName(CharSequence name);

        /** path: the file on this device, or null; type: its name or extension. */
        void setFileIcon(String path, String type, boolean isFromDiskCache);

        /** The mark put after the name of an encrypted file. */
        CharSequence getEncryptTag();
    }
}
