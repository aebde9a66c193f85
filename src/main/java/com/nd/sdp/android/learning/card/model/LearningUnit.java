/*
 * Holds one learning unit's values, set through its Builder, which writes straight into a single
 * LearningUnit and hands that same object back from createLearningUnit(). The cmd and raw extra
 * lists start empty and grow by one entry per add call. The read extra data is the one field that
 * can also be replaced after building, through setExtraData.
 */
package com.nd.sdp.android.learning.card.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A learning unit shown as a card (a course, an exam...): its texts, state, the pages a tap opens
 * (cmd) and its extra data, raw (JSON texts) and read.
 */
public class LearningUnit implements Serializable {

    private String unitId;
    private String unitType;
    private String title;
    private String description;
    private String cover;
    private int status;
    /**
     * Starts as an empty list, so getCmd() gives an empty list rather than null when the builder
     * adds no command; extra below works the same way.
     */
    private List<String> cmd = new ArrayList<>();
    private List<String> extra = new ArrayList<>();
    /**
     * The extra data as read, kept apart from the raw JSON texts in extra; it is null until a
     * builder or setExtraData sets it.
     */
    private LearningJsonExtra extraData;
    private String mProjectId;
    private boolean shouldSwitchProject;

    public String getUnitId() {
        return unitId;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Gives the unit's own list, not a copy, so a caller that changes it changes the unit.
     */
    public List<String> getCmd() {
        return cmd;
    }

    /** The raw extras, JSON texts. */
    public List<String> getExtra() {
        return extra;
    }

    public LearningJsonExtra getExtraData() {
        return extraData;
    }

    public void setExtraData(LearningJsonExtra extraData) {
        this.extraData = extraData;
    }

    public String getmProjectId() {
        return mProjectId;
    }

    public boolean isShouldSwitchProject() {
        return shouldSwitchProject;
    }

    /**
     * Each builder owns one unit from its creation, and each setter writes into that unit at once.
     */
    public static class Builder<E extends LearningJsonExtra> {
        private final LearningUnit unit = new LearningUnit();

        public Builder<E> setUnitId(String unitId) {
            unit.unitId = unitId;
            return this;
        }

        public Builder setUnitType(String unitType) {
            unit.unitType = unitType;
            return this;
        }

        public Builder<E> setTitle(String title) {
            unit.title = title;
            return this;
        }

        public Builder<E> setDescription(String description) {
            unit.description = description;
            return this;
        }

        public Builder<E> setCover(String cover) {
            unit.cover = cover;
            return this;
        }

        public Builder<E> setStatus(int status) {
            unit.status = status;
            return this;
        }

        /**
         * Appends the command at the end of the list; duplicates and null are kept as given.
         */
        public Builder<E> addCmd(String cmd) {
            unit.cmd.add(cmd);
            return this;
        }

        public Builder<E> addExtra(String extra) {
            unit.extra.add(extra);
            return this;
        }

        public Builder<E> setExtraData(E extraData) {
            unit.extraData = extraData;
            return this;
        }

        public Builder<E> setProjectId(String projectId) {
            unit.mProjectId = projectId;
            return this;
        }

        public Builder<E> setShouldSwitchProject(boolean shouldSwitchProject) {
            unit.shouldSwitchProject = shouldSwitchProject;
            return this;
        }

        /**
         * Returns the builder's one unit every time, so a setter called after this still changes
         * the unit already handed out.
         */
        public LearningUnit createLearningUnit() {
            return unit;
        }
    }
}
