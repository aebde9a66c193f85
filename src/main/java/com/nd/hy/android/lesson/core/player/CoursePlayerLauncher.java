/*
 * Holds one player at a time. start stores the config, marks it running, shows the optional
 * background view and replaces whatever fills the config's container with a new PlayerFragment
 * under a fixed tag. stop finds that fragment by tag, removes it, hides the background and posts
 * the close event with the stored resource. The stored config outlives stop, so isResourceOpening
 * also checks mRunning, and clearCurrentConfig drops the config only while nothing plays.
 * ConfigBuilder fills one Config in place, and build returns that same instance.
 */
package com.nd.hy.android.lesson.core.player;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.video.PlayerFragment;

/**
 * Plays a course resource in the study page's player container (the video or document player)
 * and closes it again; a closed resource is told as "com.nd.hy.android.platform.course.OnCloseResource".
 */
public class CoursePlayerLauncher {
    /**
     * The fixed tag lets stop find the fragment that start added without holding a reference to
     * it.
     */
    private static final String TAG_PLAYER = "course_player";

    private final FragmentActivity mActivity;
    private View mPlayerBackground;
    private Config mConfig;
    /**
     * True between start and stop. A second stop, or a stop before any start, therefore returns at
     * once and posts no event.
     */
    private boolean mRunning;

    public CoursePlayerLauncher(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public boolean isResourceOpening(PlatformResource platformResource) {
        // Compares by resource id, so a different PlatformResource object for the same resource
        // counts as open. It is false once stopped, even though mConfig is still held.
        return mRunning && mConfig != null
                && mConfig.platformResource.getResourceId().equals(platformResource.getResourceId());
    }

    /** The players play videos, documents and SCORM pages. */
    public boolean isSupport(ResourceType type) {
        // Any other kind, including the UNKNOWN that ConvertPlatformUtil gives for an unknown
        // code, returns false.
        return type == ResourceType.LESSON_VIDEO || type == ResourceType.LESSON_NDR_VIDEO
                || type == ResourceType.LESSON_DOCUMENT || type == ResourceType.LESSON_NDR_DOCUMENT
                || type == ResourceType.LESSON_SCORM;
    }

    public void setPlayerBackground(View playerBackground) {
        mPlayerBackground = playerBackground;
    }

    public void start(Config config) {
        // Passes -1 as the start place, the same value PlatformResource uses as its default
        // location.
        start(config, -1);
    }

    public void start(Config config, long location) {
        // The config is stored before the transaction, so stop and isResourceOpening see it at
        // once.
        mConfig = config;
        mRunning = true;
        if (mPlayerBackground != null) {
            mPlayerBackground.setVisibility(View.VISIBLE);
        }
        Fragment player = PlayerFragment.newInstance(config.platformResource.getTitle(),
                config.platformResource.getUrlLocation(), location);
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state; the change may then be lost if the activity is restored.
        mActivity.getSupportFragmentManager().beginTransaction()
                .replace(config.containerId, player, TAG_PLAYER).commitAllowingStateLoss();
    }

    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        // The player is looked up by tag rather than kept, so a player the fragment manager no
        // longer holds is skipped.
        Fragment player = mActivity.getSupportFragmentManager().findFragmentByTag(TAG_PLAYER);
        if (player != null) {
            mActivity.getSupportFragmentManager().beginTransaction().remove(player).commitAllowingStateLoss();
        }
        if (mPlayerBackground != null) {
            mPlayerBackground.setVisibility(View.GONE);
        }
        // Listeners get the resource that was playing, taken from the config that start stored.
        EventBus.postEvent("com.nd.hy.android.platform.course.OnCloseResource", mConfig.platformResource);
    }

    /** Forgets the resource's settings so it opens afresh. */
    public void clearCurrentConfig(PlatformResource platformResource) {
        // Clears only while stopped and only for the same resource id. The config of a playing
        // resource, or of another resource, is left untouched.
        if (!mRunning && mConfig != null
                && mConfig.platformResource.getResourceId().equals(platformResource.getResourceId())) {
            mConfig = null;
        }
    }

    public void onBackPressed() {
        // Back simply stops the player; when nothing runs, stop returns at once.
        stop();
    }

    /**
     * Set only through ConfigBuilder. start reads containerId and platformResource, and stop and
     * the id checks read platformResource.
     */
    public static class Config {
        private int containerId;
        private PlatformCourseInfo platformCourseInfo;
        private PlatformResource platformResource;
        private int miniWidth;
        private int miniHeight;
        private int fullScreenType;
        private int scaleType;
        private String userId;
        private String exercisePlayer;
        private String pluginPath;
    }

    public static class ConfigBuilder {
        /**
         * One Config per builder: build returns it without copying, so setters called after build
         * change the config already handed out.
         */
        private final Config mConfig = new Config();

        public ConfigBuilder setContainerId(int containerId) {
            mConfig.containerId = containerId;
            return this;
        }

        public ConfigBuilder setPlatformCourseInfo(PlatformCourseInfo platformCourseInfo) {
            mConfig.platformCourseInfo = platformCourseInfo;
            return this;
        }

        public ConfigBuilder setPlatformResource(PlatformResource platformResource) {
            mConfig.platformResource = platformResource;
            return this;
        }

        public ConfigBuilder setMiniSize(int width, int height) {
            mConfig.miniWidth = width;
            mConfig.miniHeight = height;
            return this;
        }

        public ConfigBuilder setFullScreen(int fullScreenType) {
            mConfig.fullScreenType = fullScreenType;
            return this;
        }

        public ConfigBuilder setScaleType(int scaleType) {
            mConfig.scaleType = scaleType;
            return this;
        }

        public ConfigBuilder setUserId(String userId) {
            mConfig.userId = userId;
            return this;
        }

        public ConfigBuilder setExercisePlayer(String exercisePlayer) {
            mConfig.exercisePlayer = exercisePlayer;
            return this;
        }

        public ConfigBuilder setPluginPath(String pluginPath) {
            mConfig.pluginPath = pluginPath;
            return this;
        }

        public Config build() {
            return mConfig;
        }
    }
}
