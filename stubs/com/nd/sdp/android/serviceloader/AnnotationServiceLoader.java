// Stand-in for the annotation service loader: finds the classes marked @Service(X.class) among the
// app's compiled classes (class-path directories and jars), and creates one instance of each per load.
package com.nd.sdp.android.serviceloader;

import com.nd.sdp.android.serviceloader.annotation.Service;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class AnnotationServiceLoader<S> implements Iterable<S> {
    private static final byte[] MARK = "Lcom/nd/sdp/android/serviceloader/annotation/Service;"
            .getBytes(StandardCharsets.UTF_8);
    private static List<String> marked;

    private final Class<S> service;
    private final ClassLoader loader;

    private AnnotationServiceLoader(Class<S> service, ClassLoader loader) {
        this.service = service;
        this.loader = loader;
    }

    public static <S> AnnotationServiceLoader<S> load(Class<S> service) {
        ClassLoader loader = service.getClassLoader() != null ? service.getClassLoader()
                : Thread.currentThread().getContextClassLoader();
        return new AnnotationServiceLoader<>(service, loader);
    }

    @Override
    public Iterator<S> iterator() {
        List<S> found = new ArrayList<>();
        for (String name : markedClasses(service)) {
            try {
                Class<?> type = Class.forName(name, false, loader);
                Service mark = type.getAnnotation(Service.class);
                if (mark != null && mark.value() == service && service.isAssignableFrom(type)) {
                    found.add(service.cast(type.getDeclaredConstructor().newInstance()));
                }
            } catch (Throwable e) {
                // a class that can't be made is left out, as the real loader does
            }
        }
        return found.iterator();
    }

    private static synchronized List<String> markedClasses(Class<?> service) {
        if (marked == null) {
            marked = new ArrayList<>();
            Set<File> roots = new LinkedHashSet<>();
            try {
                roots.add(new File(service.getProtectionDomain().getCodeSource().getLocation().toURI()));
            } catch (Exception ignored) {
                // no code source: the class path alone is searched
            }
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                File file = new File(entry);
                roots.add(file);
                roots.addAll(manifestClassPath(file));
            }
            for (File file : roots) {
                try {
                    if (file.isDirectory()) {
                        scanDirectory(file, file);
                    } else if (file.getName().endsWith(".jar") && file.isFile()) {
                        scanJar(file);
                    }
                } catch (IOException ignored) {
                    // unreadable class-path entry
                }
            }
        }
        return marked;
    }

    /** The entries a manifest-only jar (as test runners use) names in its Class-Path. */
    private static List<File> manifestClassPath(File file) {
        List<File> files = new ArrayList<>();
        if (!file.getName().endsWith(".jar") || !file.isFile()) {
            return files;
        }
        try (JarFile jar = new JarFile(file)) {
            Manifest manifest = jar.getManifest();
            String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
            if (classPath != null) {
                for (String url : classPath.trim().split("\\s+")) {
                    try {
                        files.add(new File(new URL(file.toURI().toURL(), url).toURI()));
                    } catch (Exception ignored) {
                        // not a file URL
                    }
                }
            }
        } catch (IOException ignored) {
            // unreadable jar
        }
        return files;
    }

    private static void scanDirectory(File root, File dir) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scanDirectory(root, child);
            } else if (child.getName().endsWith(".class") && contains(Files.readAllBytes(child.toPath()))) {
                String path = root.toURI().relativize(child.toURI()).getPath();
                marked.add(path.substring(0, path.length() - 6).replace('/', '.'));
            }
        }
    }

    private static void scanJar(File file) throws IOException {
        try (JarFile jar = new JarFile(file)) {
            if (jar.getEntry("com/nd/") == null && jar.getJarEntry("com/nd/sdp/") == null) {
                return;
            }
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.getName().endsWith(".class")) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        byte[] bytes = new byte[(int) entry.getSize()];
                        int off = 0;
                        for (int n; off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0; ) {
                            off += n;
                        }
                        if (contains(bytes)) {
                            String name = entry.getName();
                            marked.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
    }

    private static boolean contains(byte[] bytes) {
        outer:
        for (int i = 0; i <= bytes.length - MARK.length; i++) {
            for (int j = 0; j < MARK.length; j++) {
                if (bytes[i + j] != MARK[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
