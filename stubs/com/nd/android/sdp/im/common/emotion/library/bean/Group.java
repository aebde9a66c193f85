// Stand-in for the emotion library's emotion group: its id, icons, type, folder and emotions (by id
// and in order).
package com.nd.android.sdp.im.common.emotion.library.bean;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Group {
    private final IFileStragedy stragedy;
    private final Map<String, Emotion> emotions = new LinkedHashMap<>();
    private Emotion[] emotionArrays = new Emotion[0];
    private String id;
    private String normalImg;
    private String selectedImg;
    private int type;
    private String ext;
    private String thumbExt;
    private int order;
    private String dirName;

    protected Group(IFileStragedy stragedy) {
        this.stragedy = stragedy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNormalImg(String normalImg) {
        this.normalImg = normalImg;
    }

    public void setSelectedImg(String selectedImg) {
        this.selectedImg = selectedImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setThumbExt(String thumbExt) {
        this.thumbExt = thumbExt;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void addEmotion(String id, Emotion emotion) {
        emotions.put(id, emotion);
    }

    public Emotion getEmotion(String id) {
        return emotions.get(id);
    }

    public Emotion[] getEmotionArrays() {
        return emotionArrays;
    }

    public void setEmotionArrays(Emotion[] emotionArrays) {
        this.emotionArrays = emotionArrays;
    }

    public String getNormalImgPath() {
        return stragedy.getFilePath(dirName, normalImg, ext);
    }
}
