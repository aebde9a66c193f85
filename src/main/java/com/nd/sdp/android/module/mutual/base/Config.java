package com.nd.sdp.android.module.mutual.base;

import com.nd.sdp.android.module.mutual.model.ProjectStudyTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-learning home's settings: the project found from the sync key ("projectId:clientId:appKey")
 * and the channels of that project.
 */
public class Config {

    public static long sProjectId;
    public static long sClientId;
    public static String sAppKey;
    public static boolean sShowSearchBtn = true;
    /** The "emylearn" channel is served by the newer my-study pages. */
    public static boolean isMyStudy2 = true;
    /** The "eforcelearn" channel is served by the newer compulsory-study pages. */
    public static boolean isForceStudy2 = true;

    private static final List<ProjectStudyTypes.StudyType> sChannels = new ArrayList<>();

    public static long getProjectId() {
        return sProjectId;
    }

    public static long getClientId() {
        return sClientId;
    }

    /** Keeps the project's channels (replacing the earlier ones). */
    public static void ChannelConfig(List<ProjectStudyTypes.StudyType> items) {
        synchronized (sChannels) {
            sChannels.clear();
            if (items != null) {
                sChannels.addAll(items);
            }
        }
    }

    public static List<ProjectStudyTypes.StudyType> getChannels() {
        synchronized (sChannels) {
            return new ArrayList<>(sChannels);
        }
    }
}
