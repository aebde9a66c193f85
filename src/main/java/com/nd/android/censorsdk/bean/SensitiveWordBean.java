/*
 * Result of checking one text: the scope's mode for each check type, the original and tagged text,
 * a flag for found words, and each word with its position. All fields are mutable and filled
 * through setters; the boolean constructor sets only the flag and leaves every other field null.
 */
package com.nd.android.censorsdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The result of a censor check of one text: the modes of the scope, whether the text holds
 * sensitive words, the text with them replaced or tagged, and where they are.
 */
public class SensitiveWordBean implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible changes to
     * the fields.
     */
    private static final long serialVersionUID = 2210438710264418153L;

    private String errorMsg;
    /**
     * This and the next three fields are the modes for the TITLE, WORD, REVIEW and PIC check
     * types, held as ForbidSettingBean mode strings such as NONE or REPLACE.
     */
    private String titleMode;
    private String wordMode;
    private String reViewMode;
    private String picMode;
    /**
     * The text as it was submitted for checking.
     */
    private String oriText;
    /**
     * The text with its sensitive words replaced or tagged, according to the word mode.
     */
    private String tagText;
    private boolean containSensitive;
    /**
     * Each entry gives a word and its start and end index in the text. The list stays null until
     * set, even when containSensitive is true, so check it before iterating.
     */
    private List<CensorWordListAndIndex> censorWordListAndIndexList;

    public SensitiveWordBean() {
    }

    /**
     * Sets only containSensitive; the strings and the list stay null until their setters are
     * called.
     */
    public SensitiveWordBean(boolean containSensitive) {
        this.containSensitive = containSensitive;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getTitleMode() {
        return titleMode;
    }

    public void setTitleMode(String titleMode) {
        this.titleMode = titleMode;
    }

    public String getWordMode() {
        return wordMode;
    }

    public void setWordMode(String wordMode) {
        this.wordMode = wordMode;
    }

    public String getReViewMode() {
        return reViewMode;
    }

    public void setReViewMode(String reViewMode) {
        this.reViewMode = reViewMode;
    }

    public String getPicMode() {
        return picMode;
    }

    public void setPicMode(String picMode) {
        this.picMode = picMode;
    }

    public String getOriText() {
        return oriText;
    }

    public void setOriText(String oriText) {
        this.oriText = oriText;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public boolean isContainSensitive() {
        return containSensitive;
    }

    public void setContainSensitive(boolean containSensitive) {
        this.containSensitive = containSensitive;
    }

    public List<CensorWordListAndIndex> getCensorWordListAndIndexList() {
        return censorWordListAndIndexList;
    }

    public void setCensorWordListAndIndexList(List<CensorWordListAndIndex> censorWordListAndIndexList) {
        this.censorWordListAndIndexList = censorWordListAndIndexList;
    }
}
