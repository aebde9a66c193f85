/*
 * Turns the first extra entry of an exam learning unit into typed exam data and a TempC card
 * model. bind builds the extra from that entry and stores it on the unit. genViewModel reads it
 * back from the unit and picks the status label, its color and one time line from the unit's
 * status code. Status 0 shows the begin time, 1 and 2 show the end time, and any other code shows
 * neither. ExtraData holds the exam's JSON keys, all as strings; this class displays only the
 * begin time, end time and user count.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.learning.card.model.LearningJsonExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.util.TextStyleUtils;
import com.nd.sdp.android.learning.card.util.TimeUtils;
import com.nd.sdp.android.view.template.view.TempCViewBuilder;
import com.nd.sdp.android.view.template.vm.TempCModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class ExamUnitExtra extends LearningJsonExtra<ExamUnitExtra.ExtraData, Void> {
    /**
     * Takes raw JSON text; the next constructor takes already built ExtraData instead, and both
     * pass their argument to LearningJsonExtra.
     */
    public ExamUnitExtra(String json) {
        super(json);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ExamUnitExtra(ExtraData firstData) {
        super(firstData);
    }

    @NonNull
    public static ExamUnitExtra bind(LearningUnit learningUnit) {
        // Only the first extra entry is used; a null or empty list makes this throw, so bind only
        // units that carry at least one entry.
        ExamUnitExtra extra = new ExamUnitExtra(learningUnit.getExtra().get(0));
        // genViewModel finds the data only through the unit, so this store must happen before a
        // view model is requested.
        learningUnit.setExtraData(extra);
        return extra;
    }

    @Override
    protected int genViewType() {
        // Pairs with the TempCModel that genViewModel builds.
        return TempCViewBuilder.VIEW_TYPE_TEMP_C;
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit learningUnit) {

        // The stored extra comes from the unit, not this instance. A unit holding another extra
        // type makes the cast fail, while an unbound unit yields null.
        ExamUnitExtra examUnitExtra = (ExamUnitExtra) learningUnit.getExtraData();
        if (examUnitExtra == null) {
            return null;
        }

        // User count is formatted only when isEmpty does not report it as empty, otherwise it
        // stays null. The click command is the unit's first command, or null for a null or empty
        // command list.
        TempCModel.Builder builder = new TempCModel.Builder()
                .setTitle(learningUnit.getTitle())
                .setCover(learningUnit.getCover())
                .setUserCount(isEmpty(examUnitExtra.getData().getUserCount()) ? null : context.getString(R.string.ele_lc_people, examUnitExtra.getData().getUserCount()))
                .setItemClickCmd(learningUnit.getCmd() == null || learningUnit.getCmd().size() < 1 ? null : learningUnit.getCmd().get(0));
        // The status code comes from the unit, not from ExtraData. For example, status 1 with
        // end_time set gives the learning label in the primary color plus an end-time line, while
        // status 1 without end_time gives the label alone.
        switch (learningUnit.getStatus()) {
            // not started yet
            case 0:
                builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_ready_to_start, R.color.ele_vt_gray999));
                if (!isEmpty(examUnitExtra.getData().getBeginTime())) {
                    // The model has a single time field, set through setEndTime; in this branch it
                    // carries the begin time, formatted with the ele_lc_begin_time string.
                    builder.setEndTime(context.getString(R.string.ele_lc_begin_time, TimeUtils.formatToYMDHM(examUnitExtra.getData().getBeginTime())));
                }
                break;
            // in progress
            case 1:
                builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_learning, R.color.ele_vt_primary));
                if (!isEmpty(examUnitExtra.getData().getEndTime())) {
                    builder.setEndTime(context.getString(R.string.ele_lc_end_time, TimeUtils.formatToYMDHM(examUnitExtra.getData().getEndTime())));
                }
                break;
            // ended
            case 2:
                // Ended exams use the same gray as the not-started case, and they show end_time
                // rather than end_answer_time.
                builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_exam_end, R.color.ele_vt_gray999));
                if (!isEmpty(examUnitExtra.getData().getEndTime())) {
                    builder.setEndTime(context.getString(R.string.ele_lc_end_time, TimeUtils.formatToYMDHM(examUnitExtra.getData().getEndTime())));
                }
                break;
            // Unknown codes leave both the status text and the time unset, but a card is still
            // built.
            default:
                break;

        }
        // The project fields are set after the switch, so every branch, including default, carries
        // them.
        builder.setShouldSwitchProject(learningUnit.isShouldSwitchProject());
        builder.setmProjectId(learningUnit.getmProjectId());
        return builder.create();
    }

    /**
     * Every field is a String, even numeric or flag-like ones such as duration, pass_score and
     * enabled, so callers must parse them. With Jackson, keys missing from the JSON leave the
     * field null.
     */
    public static class ExtraData implements Serializable {
        @JsonProperty(value = "begin_time")
        private String beginTime;

        /**
         * end_answer_time is a separate key from end_time; genViewModel displays only end_time.
         */
        @JsonProperty(value = "end_answer_time")
        private String endAnswerTime;

        @JsonProperty(value = "end_time")
        private String endTime;

        @JsonProperty(value = "exam_chance")
        private String examChance;

        @JsonProperty(value = "app_id")
        private String appId;

        @JsonProperty(value = "type")
        private String type;

        @JsonProperty(value = "enabled")
        private String enabled;

        @JsonProperty(value = "offline_exam")
        private String offlineExam;

        @JsonProperty(value = "user_count")
        private String userCount;

        @JsonProperty(value = "duration")
        private String duration;

        @JsonProperty(value = "pass_score")
        private String passScore;

        @JsonProperty(value = "room_included")
        private String roomIncluded;

        @JsonProperty(value = "sub_type")
        private String subType;

        @JsonProperty(value = "total_score")
        private String totalScore;

        @JsonProperty(value = "create_time")
        private String createTime;

        @JsonProperty(value = "custom_type")
        private String customType;

        @JsonProperty(value = "custom_id")
        private String customId;

        @JsonProperty(value = "paper_location")
        private String paperLocation;

        public ExtraData() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getPaperLocation() {
            return paperLocation;
        }

        /**
         * Every setter in this class returns this, so values can be chained, for example new
         * ExtraData().setBeginTime(a).setEndTime(b).
         */
        public ExtraData setPaperLocation(String paperLocation) {
            this.paperLocation = paperLocation;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public ExtraData setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getCustomType() {
            return customType;
        }

        public ExtraData setCustomType(String customType) {
            this.customType = customType;
            return this;
        }

        public String getCustomId() {
            return customId;
        }

        public ExtraData setCustomId(String customId) {
            this.customId = customId;
            return this;
        }

        /**
         * Read by the status 1 and 2 branches, each of which checks it with isEmpty before passing
         * it to TimeUtils.formatToYMDHM.
         */
        public String getEndTime() {
            return endTime;
        }

        public ExtraData setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public String getExamChance() {
            return examChance;
        }

        public ExtraData setExamChance(String examChance) {
            this.examChance = examChance;
            return this;
        }

        /**
         * Read only in the status 0 branch, and formatted only after an isEmpty check.
         */
        public String getBeginTime() {
            return beginTime;
        }

        public ExtraData setBeginTime(String beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public String getType() {
            return type;
        }

        public ExtraData setType(String type) {
            this.type = type;
            return this;
        }

        public String getEndAnswerTime() {
            return endAnswerTime;
        }

        public ExtraData setEndAnswerTime(String endAnswerTime) {
            this.endAnswerTime = endAnswerTime;
            return this;
        }

        public String getEnabled() {
            return enabled;
        }

        public ExtraData setEnabled(String enabled) {
            this.enabled = enabled;
            return this;
        }

        public String getOfflineExam() {
            return offlineExam;
        }

        public ExtraData setOfflineExam(String offlineExam) {
            this.offlineExam = offlineExam;
            return this;
        }

        public String getDuration() {
            return duration;
        }

        public ExtraData setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        public String getPassScore() {
            return passScore;
        }

        public ExtraData setPassScore(String passScore) {
            this.passScore = passScore;
            return this;
        }

        public String getRoomIncluded() {
            return roomIncluded;
        }

        public ExtraData setRoomIncluded(String roomIncluded) {
            this.roomIncluded = roomIncluded;
            return this;
        }

        public String getSubType() {
            return subType;
        }

        public ExtraData setSubType(String subType) {
            this.subType = subType;
            return this;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public ExtraData setTotalScore(String totalScore) {
            this.totalScore = totalScore;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public ExtraData setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * The only count genViewModel shows; unlike on the course card, it is checked with isEmpty
         * before formatting.
         */
        public String getUserCount() {
            return userCount;
        }

        public ExtraData setUserCount(String userCount) {
            this.userCount = userCount;
            return this;
        }
    }
}
