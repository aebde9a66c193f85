package com.nd.hy.android.ele.exam.common.config;

import com.nd.ele.android.measure.problem.common.type.MeasureResponseType;

import java.io.Serializable;

/**
 * What the attempt history of an exam is opened with: the exam, the caller's custom data, the note
 * business that result pages pass on, where it was opened from and how the sessions were answered.
 */
public class HistoryConfig implements Serializable {
    private String examId;
    private String customData;
    private String noteBizCmp;
    private String noteBizParam;
    private String noteBizOtherData;
    private String source;
    private MeasureResponseType measureResponseType;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getNoteBizCmp() {
        return noteBizCmp;
    }

    public void setNoteBizCmp(String noteBizCmp) {
        this.noteBizCmp = noteBizCmp;
    }

    public String getNoteBizParam() {
        return noteBizParam;
    }

    public void setNoteBizParam(String noteBizParam) {
        this.noteBizParam = noteBizParam;
    }

    public String getNoteBizOtherData() {
        return noteBizOtherData;
    }

    public void setNoteBizOtherData(String noteBizOtherData) {
        this.noteBizOtherData = noteBizOtherData;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public MeasureResponseType getMeasureResponseType() {
        return measureResponseType;
    }

    public void setMeasureResponseType(MeasureResponseType measureResponseType) {
        this.measureResponseType = measureResponseType;
    }
}
