/*
 * Turns the first extra entry of a course learning unit into typed course data and a TempB card
 * model. bind builds the extra from that entry and stores it on the unit. genViewModel later reads
 * it back from the unit and fills the model with the unit's cover, title, description and first
 * command, plus the user count and period from the parsed data. genViewModel therefore returns
 * null unless bind, or another setExtraData call, has run on the same unit first. ExtraData is the
 * Jackson-mapped record of the entry's JSON keys, with most values kept as strings.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.learning.card.model.LearningJsonExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.view.template.view.TempBViewBuilder;
import com.nd.sdp.android.view.template.vm.TempBModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 课程Extra
 * [
         *    "\{\"required\":false,\"period\":\"45\",\"document_count\":\"3\",\"exam_count\":\"2\",\"period_raw\":\"2700\"
         *    ,\"study_time_limit_type\":\"2\"
         *    ,\"resource_total_count\":\"3\",\"url_count\":\"1\",\"study_start_time\":\"1\",\"study_limit_day\":\"10\"
         *    ,\"experience_type\":\"1\",\"user_count\":\"100000\",\"video_count\":\"1\",\"vr_count\":\"1\",\"exercise_count\":\"2\"
         *    ,\"total_star\":\"2\",\"study_end_time\":\"1\",\"effective_resource_count\":\"1\",\"status\":\"0\"\}"
 * ]
 */
public class CourseUnitExtra extends LearningJsonExtra<CourseUnitExtra.ExtraData, Void> {

	/**
	 * There are two ways in: raw JSON text here, or already built ExtraData in the next
	 * constructor; both are passed straight to the LearningJsonExtra constructor.
	 */
	public CourseUnitExtra(String json) {
		super(json);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public CourseUnitExtra(ExtraData firstData) {
		super(firstData);
	}

	@NonNull
	public static CourseUnitExtra bind(LearningUnit learningUnit) {
		// Only the first entry of the unit's extra list is used, so that list must be non-null and
		// non-empty or this throws; later entries are ignored.
		CourseUnitExtra extra = new CourseUnitExtra(learningUnit.getExtra().get(0));
		// Storing the extra on the unit is what lets genViewModel find it, since genViewModel
		// reads the unit rather than this instance.
		learningUnit.setExtraData(extra);
		return extra;
	}

	@Override
	protected TempViewModel genViewModel(Context context, LearningUnit learningUnit) {
		// The cast throws ClassCastException if the unit holds a different extra type. A unit that
		// was never bound gives null here, and so a null model.
		CourseUnitExtra courseUnitExtra = (CourseUnitExtra) learningUnit.getExtraData();
		if (courseUnitExtra != null) {
			// User count and period are passed unchecked as format arguments to the ele_lc_people
			// and ele_lc_study_unit strings; for example, period "45" fills the study-unit text
			// with 45. The click command is the unit's first command, or null when the list is
			// null or empty.
			return new TempBModel.Builder()
					.setCover(learningUnit.getCover())
					.setTitle(learningUnit.getTitle())
					.setDescription(learningUnit.getDescription())
					.setUserCount(context.getString(R.string.ele_lc_people, courseUnitExtra.getData().getUserCount()))
					.setHour(context.getString(R.string.ele_lc_study_unit, courseUnitExtra.getData().getPeriod()))
					.setItemClickCmd(learningUnit.getCmd() == null || learningUnit.getCmd().size() < 1 ? null : learningUnit.getCmd().get(0))
					.setProjectId(learningUnit.getmProjectId())
					.setShouldSwitchProject(learningUnit.isShouldSwitchProject())
					.create();
		}
		// Null tells the caller that this unit has no bound course extra to show.
		return null;
	}

    @Override
    protected int genViewType() {
        // Selects the TempB card layout, which matches the TempBModel built in genViewModel.
        return TempBViewBuilder.VIEW_TYPE_TEMP_B;
    }


    /**
     * Implements Serializable, which lets one instance be put into an Intent or Bundle as a single
     * value.
     */
    public static class ExtraData implements Serializable {

		// 体验类型 0：无（默认 ） 1：免费
		public static final int EXPERIENCE_NONE =0;
		/**
		 * These constants are ints while experienceType is a String, so compare against
		 * String.valueOf(EXPERIENCE_FREE), which is "1", or parse the field first.
		 */
		public static final int EXPERIENCE_FREE =1;

		/**
		 * required : false
		 * period : 1
		 * document_count : 3
		 * exam_count : 2
		 * period_raw : 240
		 * study_time_limit_type : 2
		 * resource_total_count : 3
		 * url_count : 1
		 * study_start_time : 1
		 * study_limit_day : 10
		 * experience_type : 1
		 * user_count : 2
		 * video_count : 1
		 * vr_count : 1
		 * exercise_count : 2
		 * total_star : 2
		 * study_end_time : 1
		 * effective_resource_count : 1
		 * status : 0
		 */

		@JsonProperty(value = "period_display_type")
		private int periodDisplayType;

		/**
		 * With Jackson, a missing key leaves the primitive fields at false and 0 and the String
		 * fields at null. Every count and time below is kept as text, such as "45", and must be
		 * parsed before any arithmetic.
		 */
		@JsonProperty(value = "required")
		private boolean required;
		/**
		 * period feeds the study-hours text in genViewModel; period_raw is read into a separate
		 * field and is not shown there.
		 */
		@JsonProperty(value = "period")
		private String period;
		@JsonProperty(value = "document_count")
		private String documentCount;
		@JsonProperty(value = "exam_count")
		private String examCount;
		@JsonProperty(value = "period_raw")
		private String periodRaw;
		@JsonProperty(value = "study_time_limit_type")
		private String studyTimeLimitType;
		@JsonProperty(value = "resource_total_count")
		private String resourceTotalCount;
		@JsonProperty(value = "url_count")
		private String urlCount;
		@JsonProperty(value = "study_start_time")
		private String studyStartTime;
		@JsonProperty(value = "study_limit_day")
		private String studyLimitDay;
		@JsonProperty(value = "experience_type")
		private String experienceType;
		/**
		 * Shown in the card's people-count text. Unlike the exam card, this value goes to the
		 * format call without an emptiness check.
		 */
		@JsonProperty(value = "user_count")
		private String userCount;
		@JsonProperty(value = "video_count")
		private String videoCount;
		@JsonProperty(value = "vr_count")
		private String vrCount;
		@JsonProperty(value = "exercise_count")
		private String exerciseCount;
		@JsonProperty(value = "total_star")
		private String totalStar;
		@JsonProperty(value = "study_end_time")
		private String studyEndTime;
		@JsonProperty(value = "effective_resource_count")
		private String effectiveResourceCount;
		@JsonProperty(value = "status")
		private String status;
		@JsonProperty(value = "business_type")
		private String businessType;

		public ExtraData() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public boolean isRequired() {
			return required;
		}

		/**
		 * setRequired, setPeriodDisplayType and setBusinessType return void, unlike the other
		 * setters, so any of them can only end a chain of calls.
		 */
		public void setRequired(boolean required) {
			this.required = required;
		}

		public String getPeriod() {
			return period;
		}

		/**
		 * Setters that return this allow chaining, for example new
		 * ExtraData().setPeriod("45").setUserCount("100").
		 */
		public ExtraData setPeriod(String period) {
			this.period = period;
			return this;
		}

		public String getDocumentCount() {
			return documentCount;
		}

		public ExtraData setDocumentCount(String documentCount) {
			this.documentCount = documentCount;
			return this;
		}

		public String getExamCount() {
			return examCount;
		}

		public ExtraData setExamCount(String examCount) {
			this.examCount = examCount;
			return this;
		}

		public String getPeriodRaw() {
			return periodRaw;
		}

		public ExtraData setPeriodRaw(String periodRaw) {
			this.periodRaw = periodRaw;
			return this;
		}

		public String getStudyTimeLimitType() {
			return studyTimeLimitType;
		}

		public ExtraData setStudyTimeLimitType(String studyTimeLimitType) {
			this.studyTimeLimitType = studyTimeLimitType;
			return this;
		}

		public String getResourceTotalCount() {
			return resourceTotalCount;
		}

		public ExtraData setResourceTotalCount(String resourceTotalCount) {
			this.resourceTotalCount = resourceTotalCount;
			return this;
		}

		public String getUrlCount() {
			return urlCount;
		}

		public ExtraData setUrlCount(String urlCount) {
			this.urlCount = urlCount;
			return this;
		}

		public String getStudyStartTime() {
			return studyStartTime;
		}

		public ExtraData setStudyStartTime(String studyStartTime) {
			this.studyStartTime = studyStartTime;
			return this;
		}

		public String getStudyLimitDay() {
			return studyLimitDay;
		}

		public ExtraData setStudyLimitDay(String studyLimitDay) {
			this.studyLimitDay = studyLimitDay;
			return this;
		}

		public String getExperienceType() {
			return experienceType;
		}

		public ExtraData setExperienceType(String experienceType) {
			this.experienceType = experienceType;
			return this;
		}

		public String getUserCount() {
			return userCount;
		}

		public ExtraData setUserCount(String userCount) {
			this.userCount = userCount;
			return this;
		}

		public String getVideoCount() {
			return videoCount;
		}

		public ExtraData setVideoCount(String videoCount) {
			this.videoCount = videoCount;
			return this;
		}

		public String getVrCount() {
			return vrCount;
		}

		public ExtraData setVrCount(String vrCount) {
			this.vrCount = vrCount;
			return this;
		}

		public String getExerciseCount() {
			return exerciseCount;
		}

		public ExtraData setExerciseCount(String exerciseCount) {
			this.exerciseCount = exerciseCount;
			return this;
		}

		public String getTotalStar() {
			return totalStar;
		}

		public ExtraData setTotalStar(String totalStar) {
			this.totalStar = totalStar;
			return this;
		}

		public String getStudyEndTime() {
			return studyEndTime;
		}

		public ExtraData setStudyEndTime(String studyEndTime) {
			this.studyEndTime = studyEndTime;
			return this;
		}

		public String getEffectiveResourceCount() {
			return effectiveResourceCount;
		}

		public ExtraData setEffectiveResourceCount(String effectiveResourceCount) {
			this.effectiveResourceCount = effectiveResourceCount;
			return this;
		}

		public String getStatus() {
			return status;
		}

		public ExtraData setStatus(String status) {
			this.status = status;
			return this;
		}

		/**
		 * Read from period_display_type, a key the sample list in the field comment does not
		 * include; it stays 0 when the JSON omits it.
		 */
		public int getPeriodDisplayType() {
			return periodDisplayType;
		}

		public void setPeriodDisplayType(int periodDisplayType) {
			this.periodDisplayType = periodDisplayType;
		}

		public String getBusinessType() {
			return businessType;
		}

		/**
		 * business_type is also absent from that sample list; it stays null when the JSON omits
		 * it.
		 */
		public void setBusinessType(String businessType) {
			this.businessType = businessType;
		}
	}

}
