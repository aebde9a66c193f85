// Stand-in for the maker's performance data collection: traces are only logged.
package com.nd.android.smartcan.datacollection;

import android.content.Context;
import android.util.Log;

public final class DataCollection {
    private DataCollection() {
    }

    public static void stopMethodTracing(Context context, String category, String name, String value) {
        Log.d("DataCollection", category + " " + name + "=" + value);
    }
}
