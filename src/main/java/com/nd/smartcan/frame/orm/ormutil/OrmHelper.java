package com.nd.smartcan.frame.orm.ormutil;

import android.util.Log;

import java.io.File;

/**
 * Checks of a database path given to the ORM helpers.
 */
public final class OrmHelper {
    private static final String TAG = "OrmHelper";

    private OrmHelper() {
    }

    /**
     * A valid full path is not blank, ends with ".db" and lies in a folder that exists.
     */
    public static boolean checkValidity(String path) {
        if (path == null || path.trim().length() == 0) {
            Log.w(TAG, "database path is null or blank");
            return false;
        }
        String value = path.trim();
        if (!value.endsWith(".db")) {
            Log.w(TAG, "database path does not end with .db: " + value);
            return false;
        }
        File parent = new File(value).getParentFile();
        if (parent == null || !parent.isDirectory()) {
            Log.w(TAG, "the folder of the database path does not exist: " + value);
            return false;
        }
        return true;
    }
}
