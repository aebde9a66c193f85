// Stand-in for the image loader's request: shows the placeholder (and a thumbnail first, if one is
// given), decodes the image on a background thread from a local file (path or file:// URL), the
// memory cache or a downloaded source in the disk cache, then shows the bitmap or the error image and
// tells the listener; into() fetches no remote image (the error image shows). downloadOnly()/download()
// fetch the image's source into the disk cache.
package com.zen.android.monet.wrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zen.android.monet.core.LoadException;
import com.zen.android.monet.core.LoadListener;
import com.zen.android.monet.core.LoadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;

public class RequestBuilder {
    private final Context context;
    private final String url;
    private String thumbnailUrl;
    private int placeHolder;
    private int error;
    private LoadListener listener;

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public RequestBuilder cacheSource() {
        return this;
    }

    public RequestBuilder thumbnail(String thumbnail) {
        thumbnailUrl = thumbnail;
        return this;
    }

    public RequestBuilder placeHolder(int resId) {
        placeHolder = resId;
        return this;
    }

    public RequestBuilder error(int resId) {
        error = resId;
        return this;
    }

    public RequestBuilder listener(LoadListener loadListener) {
        listener = loadListener;
        return this;
    }

    private static String localPath(String url) {
        return url != null && url.startsWith("file://") ? Uri.parse(url).getPath() : url;
    }

    /** The decoded image of a URL: from memory, a local file or a downloaded source; null if none. */
    private Bitmap decode(String key) {
        if (key == null) {
            return null;
        }
        Monet monet = Monet.get(context);
        Bitmap bitmap = monet.memory().get(key);
        if (bitmap == null) {
            String path = localPath(key);
            File file = new File(path).isFile() ? new File(path) : monet.disk().findSource(key);
            bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                monet.memory().put(key, bitmap);
            }
        }
        return bitmap;
    }

    public void into(final ImageView imageView) {
        if (placeHolder != 0) {
            imageView.setImageResource(placeHolder);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap thumbnail = decode(thumbnailUrl);
                if (thumbnail != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(thumbnail);
                        }
                    });
                }
                final Bitmap bitmap = decode(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                            if (listener != null) {
                                listener.onFinish(new LoadResult(bitmap));
                            }
                        } else {
                            if (error != 0) {
                                imageView.setImageResource(error);
                            }
                            if (listener != null) {
                                listener.onException(new LoadException("cannot load " + url, null));
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /** Fetches the image's source (a local file or an http(s) URL) into the disk cache; null if it fails. */
    public File downloadOnly() {
        DiskCache disk = Monet.get(context).disk();
        File cached = disk.findSource(url);
        if (cached != null) {
            return cached;
        }
        File target = disk.fileFor(url);
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            InputStream in;
            String path = localPath(url);
            if (new File(path).isFile()) {
                in = new FileInputStream(path);
            } else {
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                in = connection.getInputStream();
            }
            try (InputStream source = in; OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = source.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target) ? target : null;
        } catch (IOException | RuntimeException e) {
            part.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** downloadOnly() when subscribed: the file, or an error if the source can't be fetched. */
    public Observable<File> download() {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                File file = downloadOnly();
                if (file == null) {
                    throw new IOException("cannot download " + url);
                }
                return file;
            }
        });
    }
}
