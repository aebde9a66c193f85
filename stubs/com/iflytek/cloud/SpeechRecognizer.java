// Stand-in for the speech cloud SDK's recognizer. There is no speech engine on this host: an empty or
// missing clip gives error 10118 (no speech data), any other clip error 20001 (no engine/network).
package com.iflytek.cloud;

import android.content.Context;

import java.io.File;

public class SpeechRecognizer {
    public static final int ERROR_NO_DATA = 10118;
    public static final int ERROR_NO_NETWORK = 20001;

    public static SpeechRecognizer createRecognizer(Context context) {
        return new SpeechRecognizer();
    }

    /** Recognizes a whole audio file in a language ("zh_cn", "en_us"). */
    public String recognize(String audioPath, String language) throws SpeechError {
        File file = audioPath == null ? null : new File(audioPath);
        if (file == null || !file.isFile() || file.length() == 0) {
            throw new SpeechError(ERROR_NO_DATA, "no speech data");
        }
        throw new SpeechError(ERROR_NO_NETWORK, "speech service not reachable");
    }
}
