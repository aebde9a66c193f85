package com.nd.sdp.android.module.mutual.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.model.ProjectStudyTypes;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The channels of the e-learning home. A channel is served when the project lists it (see
 * Config.ChannelConfig) and the module that shows it is built into the app: "eforcelearn" by the
 * study tasks, "emylearn" by my study.
 */
public final class ChannelFactory {

    private static final Map<String, String> CHANNEL_FRAGMENTS = new HashMap<>();

    static {
        CHANNEL_FRAGMENTS.put("eforcelearn", "nd.sdp.elearning.studytasks.view.main.MainFragment");
        CHANNEL_FRAGMENTS.put("emylearn", "com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineFragment");
    }

    private ChannelFactory() {
    }

    /** Whether the project lists the channel and the app has the module that shows it. */
    public static boolean isContainChannel(String channelCode) {
        return isListed(channelCode) && fragmentClass(channelCode) != null;
    }

    private static boolean isListed(String channelCode) {
        for (ProjectStudyTypes.StudyType type : Config.getChannels()) {
            if (TextUtils.equals(type.getType(), channelCode)) {
                return true;
            }
        }
        return false;
    }

    private static Class<?> fragmentClass(String channelCode) {
        String name = CHANNEL_FRAGMENTS.get(channelCode);
        if (name == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(name);
            return Fragment.class.isAssignableFrom(cls) ? cls : null;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** The channel; its fragment is made by the module's newInstance() or its no-argument constructor. */
    public static IChannel getChannel(final String channelCode) {
        final Class<?> cls = fragmentClass(channelCode);
        if (cls == null) {
            return null;
        }
        return new IChannel() {
            @Override
            public Fragment getChannelFragment(String code) {
                try {
                    try {
                        Method newInstance = cls.getMethod("newInstance");
                        return (Fragment) newInstance.invoke(null);
                    } catch (NoSuchMethodException e) {
                        Fragment fragment = (Fragment) cls.getDeclaredConstructor().newInstance();
                        Bundle args = new Bundle();
                        args.putSerializable(Constants.CHANNEL_INFO, new ChannelInfo(titleOf(code)));
                        fragment.setArguments(args);
                        return fragment;
                    }
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        };
    }

    private static String titleOf(String channelCode) {
        for (ProjectStudyTypes.StudyType type : Config.getChannels()) {
            if (TextUtils.equals(type.getType(), channelCode)) {
                return type.getTitle();
            }
        }
        return null;
    }

    /** The older e-learning SDK's helper: null, as that SDK is not built into this app. */
    public static OldElearningIChannelHelper getOldElearningChannelHelper() {
        return null;
    }
}
