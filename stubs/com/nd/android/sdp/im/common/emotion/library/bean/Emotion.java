// Stand-in for the emotion library's emotion: its id, picture files, group and names by language.
package com.nd.android.sdp.im.common.emotion.library.bean;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Emotion {
    private final IFileStragedy stragedy;
    private final Class<? extends Group> groupClass;
    private final Map<Locale, String> langTexts = new HashMap<>();
    private String id;
    private String fileName;
    private String shortcuts;
    private String thumbNail;
    private String ext;
    private String thumbExt;
    private String groupID;
    private String groupDirName;
    private int groupType;

    private Emotion(IFileStragedy stragedy, Class<? extends Group> groupClass) {
        this.stragedy = stragedy;
        this.groupClass = groupClass;
    }

    public static Emotion create(IFileStragedy stragedy, Class<? extends Group> groupClass) {
        return new Emotion(stragedy, groupClass);
    }

    public Class<? extends Group> getGroupClass() {
        return groupClass;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setShortcuts(String shortcuts) {
        this.shortcuts = shortcuts;
    }

    public String getShortcuts() {
        return shortcuts;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setThumbExt(String thumbExt) {
        this.thumbExt = thumbExt;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupDirName(String groupDirName) {
        this.groupDirName = groupDirName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /** Sets the name in a language; a later name for the same language replaces the earlier one. */
    public void putLangText(Locale locale, String text) {
        langTexts.put(locale, text);
    }

    /** The name in a language, or null. */
    public String getLangText(Locale locale) {
        return langTexts.get(locale);
    }

    public String getFilePath() {
        return stragedy.getFilePath(groupDirName, fileName, ext);
    }

    public String getThumbPath() {
        return stragedy.getFilePath(groupDirName, thumbNail, thumbExt);
    }
}
