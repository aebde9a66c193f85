package com.nd.hy.android.e.train.certification.library.sdp.helper;

import android.content.Context;
import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Opens other components' pages for a train.
 */
public class CmpHelper {

    /** The feedback page about the train. */
    public static void toFeedback(Context context, String trainId, String trainTitle) {
        AppFactory.instance().goPage(context, "cmp://" + ComponentHelper.FEEDBACK + "/feedback?target_type=train&target_id="
                + Uri.encode(trainId) + "&target_name=" + Uri.encode(trainTitle == null ? "" : trainTitle));
    }
}
