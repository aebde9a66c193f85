/*
 * Collects the fully qualified names of classes in the running app's own dex file whose package
 * name contains a given string. The context's package code path is opened as a DexFile, and each
 * entry's package part is tested in entry order. I/O failures are printed, not thrown, so the
 * caller gets whatever was collected before the failure.
 */
package com.nd.pad.iclassroom.write.support.annotation;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class ClassScanner {

    public ClassScanner() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static List<String> doScan(Context context, String ppackage) {
        List<String> finded = new ArrayList<String>();
        // A null or empty filter returns an empty list without opening the dex file.
        if (TextUtils.isEmpty(ppackage)) return finded;
        String myPackageCodePath = null;
        DexFile df = null;
        try {
            myPackageCodePath = context.getPackageCodePath();
            // The DexFile is closed in the finally block below.
            df = new DexFile(myPackageCodePath);
            Enumeration<String> enumeration = df.entries();
            while (enumeration.hasMoreElements()) {
                String className = (String) enumeration.nextElement();
                // A class with no dot in its name is in the default package, so its package name is empty.
                int dot = className.lastIndexOf(".");
                String pkgName = dot < 0 ? "" : className.substring(0, dot);
                // This is a substring test, not a prefix test: the filter "nd.pad" matches
                // "com.nd.pad.write.Foo" and also any other package that merely contains it.
                if (pkgName.contains(ppackage)) {
                    finded.add(className);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (df != null) {
                try {
                    df.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return finded;
    }
}
