package com.nd.module_bless_msg_plugin.sdk.utils;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.nd.module_bless_msg_plugin.sdk.animation.AnimationData;
import com.nd.module_bless_msg_plugin.ui.widget.BlessAnimDialog;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Animation packages: a zip with Lottie documents (*.json, played in name order: the first, then
 * the next looping) and their images under images/. A package is unpacked beside its zip.
 */
public final class LoadAnimationUtil {
    private static final String FILE_SCHEME = "file://";
    private static final String IMAGES = "images";

    private LoadAnimationUtil() {
    }

    /** The folder the packages are kept in. */
    public static String getBlessFolder() {
        Context context = AppFactory.instance().getApplicationContext();
        File folder = new File(context.getFilesDir(), "bless");
        // Creates the folder on first use; an existing folder is simply reused.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** The package's animations, unpacked on an io thread; the type is the card's kind. */
    public static Observable<List<AnimationData>> loadAnimation(Context context, final String uri, final String type) {
        return Observable.create(new Observable.OnSubscribe<List<AnimationData>>() {
            @Override
            public void call(Subscriber<? super List<AnimationData>> subscriber) {
                try {
                    String path = uri.startsWith(FILE_SCHEME) ? uri.substring(FILE_SCHEME.length()) : uri;
                    File folder = unzip(new File(path));
                    File[] documents = folder.listFiles();
                    List<AnimationData> animations = new ArrayList<>();
                    if (documents != null) {
                        // Files sort by path, and they all share one folder, so "1.json" comes
                        // before "2.json" but "10.json" also comes before "2.json".
                        Arrays.sort(documents);
                        for (File document : documents) {
                            // The images folder and any other files are listed too, but only .json
                            // documents become animations.
                            if (document.getName().endsWith(".json")) {
                                animations.add(new AnimationData(document.getName(), read(document),
                                        new File(folder, IMAGES).getAbsolutePath()));
                            }
                        }
                    }
                    // An empty result becomes an error, so subscribers get either a non-empty list
                    // or onError.
                    if (animations.isEmpty()) {
                        throw new IOException("no animation in " + path);
                    }
                    subscriber.onNext(animations);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Loads the animation's composition and tells the listener with the animation it belongs to. */
    public static void loadComposition(Context context, AnimationData animation,
                                       BlessAnimDialog.OnCompositionLoadedListenerAdapter listener) {
        LottieComposition composition = null;
        try {
            // Any parse failure leaves composition null, and the listener is still called with
            // null, so listeners have to handle that case.
            composition = LottieComposition.Factory.fromJsonSync(context.getResources(), new JSONObject(animation.getAnimData()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onCompositionLoaded(composition, animation);
    }

    private static File unzip(File zip) throws IOException {
        String name = zip.getName();
        // For example "card.zip" unpacks into "card", and "card.dat" into "card.dat_files".
        File folder = new File(zip.getParentFile(), name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name + "_files");
        // The trailing separator keeps a sibling such as "card2" from passing the prefix test
        // meant for "card".
        String base = folder.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(folder, entry.getName());
                // An entry such as "../x" resolves outside the folder, and the whole unpack then
                // fails with an IOException.
                if (!target.getCanonicalPath().startsWith(base)) {
                    throw new IOException("entry outside the package: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parent folders are made for each file, because a zip need not list its
                    // directory entries before its files.
                    target.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                }
            }
        }
        return folder;
    }

    private static String read(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
