// Stand-in for the APM network diagnosis: resolves each host in the background and logs whether it
// could be resolved.
package com.nd.sdp.plutodiagnose;

import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class ApmDiagnose {
    private ApmDiagnose() {
    }

    /** Told the result of a diagnosis: each host with its address, or with an error. */
    public interface OnDiagnoseListener {
        void onResult(List<String> lines);
    }

    public static void startResultByActivity(Context context, final List<String> hosts, final OnDiagnoseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> lines = new ArrayList<>();
                for (String host : hosts) {
                    try {
                        lines.add(host + " " + InetAddress.getByName(host.trim()).getHostAddress());
                    } catch (Exception e) {
                        lines.add(host + " error: " + e.getMessage());
                    }
                }
                for (String line : lines) {
                    Log.i("ApmDiagnose", line);
                }
                if (listener != null) {
                    listener.onResult(lines);
                }
            }
        }).start();
    }
}
