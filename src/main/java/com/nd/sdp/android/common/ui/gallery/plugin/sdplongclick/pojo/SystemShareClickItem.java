/*
 * Offers a "share" long-click action for a gallery image that is available whenever the local
 * image file exists. On click, the file is copied into a "share_images" folder under the external
 * cache directory on an IO thread. The copy is then offered to other apps through a system chooser
 * on the main thread, as an ACTION_SEND intent. That intent carries a provider URI and a MIME type
 * guessed from the file extension.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.Utils;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SystemShareClickItem implements ILongClickItem {
    public SystemShareClickItem() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.common_ui_gallery_plugin_share);
    }

    @Override
    public Observable<Boolean> isAvailable(@NonNull Context context, @NonNull String imageUrl, @NonNull final File file,@Nullable Bitmap bmp) {
        // Availability depends only on whether the local file exists when this is called. The URL
        // and bitmap are ignored, and the single value is emitted as soon as a subscriber arrives.
        return Observable.just(file.exists());
    }

    @Override
    public void onClick(@NonNull final Context context, @NonNull final String imageUrl, @NonNull final File file,@Nullable Bitmap bmp) {
        // Because of subscribeOn(Schedulers.io()), the copy below runs on an IO thread. Because of
        // observeOn(mainThread()), the chooser is started on the main thread.
        Observable.create(new Observable.OnSubscribe<File>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super File> subscriber) {
                // Without external cache storage the stream fails with a "NO SD CARD" throwable.
                // The error action below only prints it, so no chooser appears.
                if(context.getExternalCacheDir() == null){
                    subscriber.onError(new Throwable("NO SD CARD"));
                }else {
                    File imgShareFolder = new File(context.getExternalCacheDir(), "share_images");
                    String postfix = Utils.getFileSuffix(file);
                    // The copy is named after the original name plus the suffix from
                    // Utils.getFileSuffix. If a file with that name already exists in
                    // share_images, it is reused without copying again, so later shares of the
                    // same name skip the copy.
                    File shareFile = new File(imgShareFolder, file.getName() + postfix);
                    if (!shareFile.exists()) {
                        Utils.copyfile(file, shareFile, false);
                    }
                    subscriber.onNext(shareFile);
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Action1<File>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(File file) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    String mimeType = getMimeType(file.getAbsolutePath());
                    share.setType(mimeType);
                    // The stream extra holds the URI returned by NdFileProvider for the cached
                    // copy, not the raw file path.
                    Uri uri = NdFileProvider.getProviderUriForFile(context, file);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    context.startActivity(Intent.createChooser(share, context.getString(R.string.common_ui_gallery_plugin_share)));

                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
    }

    private String getMimeType(String url) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        if(mimeType == null){
            mimeType = "image/*";
        }

        return mimeType;
    }
}
