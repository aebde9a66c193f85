/*
 * Lists the class names in the app's own dex file whose package name contains a given string. It
 * opens the package code path with DexFile and checks every entry.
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

    /**
     * Returns an empty list when ppackage is empty, and also when the dex cannot be opened, in
     * which case the IOException is printed. Matching is by substring: "a.b" matches both
     * "x.a.b.c.Foo" and "a.b.Foo".
     */
    public static List<String> doScan(Context context, String ppackage) {
        List<String> finded = new ArrayList<String>();
        if (TextUtils.isEmpty(ppackage)) return finded;
        String myPackageCodePath = null;
        DexFile df = null;
        try {
            myPackageCodePath = context.getPackageCodePath();
            df = new DexFile(myPackageCodePath);
            Enumeration<String> enumeration = df.entries();
            while (enumeration.hasMoreElements()) {
                String className = (String) enumeration.nextElement();
                // The package is the text before the last dot, so the simple class name never
                // takes part in the match.
                String pkgName = className.substring(0, className.lastIndexOf("."));
                if (pkgName.contains(ppackage)) {
                    finded.add(className);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return finded;
    }
}
