// Stand-in for the image loader's disk cache: each image's source file is kept under a folder, named
// by a hash of its key (the image's URL).
package com.zen.android.monet.wrapper;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class DiskCache {
    private final File dir;

    DiskCache(File dir) {
        this.dir = dir;
    }

    /** The file that holds the source of the image with this key (it may not be there yet). */
    File fileFor(String key) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            dir.mkdirs();
            return new File(dir, String.format("%032x", new BigInteger(1, hash)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public void remove(String key) {
        fileFor(key).delete();
    }

    public File findSource(String key) {
        File file = fileFor(key);
        return file.isFile() ? file : null;
    }

    public List<File> findFiles(String key) {
        List<File> files = new ArrayList<>();
        File source = findSource(key);
        if (source != null) {
            files.add(source);
        }
        return files;
    }

    public Observable<File> findSourceObs(final String key) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() {
                return findSource(key);
            }
        });
    }
}
