/*
 * A serializable value holder, so the whole settings object can travel as a Bundle or Intent
 * extra. Only the Wi-Fi flag and the first tab have setters. The other values can only be read
 * here, so unless filled some other way they stay false, 0 or null.
 */
package com.nd.hy.android.lesson.core.views;

import java.io.Serializable;

/**
 * The study page's settings: its theme, header height, back icon, the tab shown first, whether a
 * single resource opens alone, the players' screen and scale modes, their plugin paths and
 * whether videos play without Wi-Fi.
 */
public class CourseStudyConfiguration implements Serializable {
    /**
     * False by default, so playing without Wi-Fi stays off until it is set.
     */
    private boolean enableStudyOnNonWifi;
    private int studyActivityStyle;
    private int customBackIcon;
    private int collapsingToolbarHeight;
    /**
     * The only int here with a setter, so a caller can change the first tab after the settings are
     * built; 0 until then.
     */
    private int defaultSelectedTabId;
    private boolean enableSingleResource;
    private int fullScreenType;
    private int scaleTypePlayer;
    /**
     * These three paths have no default and are null when never filled.
     */
    private String exercisePlayer;
    private String videoPluginPath;
    private String readerPluginPath;

    public boolean isEnableStudyOnNonWifi() {
        return enableStudyOnNonWifi;
    }

    public void setEnableStudyOnNonWifi(boolean enableStudyOnNonWifi) {
        this.enableStudyOnNonWifi = enableStudyOnNonWifi;
    }

    public int getStudyActivityStyle() {
        return studyActivityStyle;
    }

    public int getCustomBackIcon() {
        return customBackIcon;
    }

    public int getCollapsingToolbarHeight() {
        return collapsingToolbarHeight;
    }

    public int getDefaultSelectedTabId() {
        return defaultSelectedTabId;
    }

    public void setDefaultSelectedTabId(int defaultSelectedTabId) {
        this.defaultSelectedTabId = defaultSelectedTabId;
    }

    public boolean isEnableSingleResource() {
        return enableSingleResource;
    }

    public int getFullScreenType() {
        return fullScreenType;
    }

    public int getScaleTypePlayer() {
        return scaleTypePlayer;
    }

    public String getExercisePlayer() {
        return exercisePlayer;
    }

    public String getVideoPluginPath() {
        return videoPluginPath;
    }

    public String getReaderPluginPath() {
        return readerPluginPath;
    }
}
