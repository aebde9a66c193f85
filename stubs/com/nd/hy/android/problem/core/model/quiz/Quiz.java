// Stand-in for the problem engine's quiz: its id, content text, shown-result flag, sub quizzes and named extras.
package com.nd.hy.android.problem.core.model.quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Quiz implements Serializable {
    private String mId;
    private String mContent;
    private boolean mShowResult;
    private final Map<String, Serializable> mSerialExpand = new HashMap<>();
    private final List<Quiz> mSubQuestions = new ArrayList<>();

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public boolean isShowResult() {
        return mShowResult;
    }

    public void setShowResult(boolean showResult) {
        mShowResult = showResult;
    }

    public Serializable getSerialExpand(String key) {
        return mSerialExpand.get(key);
    }

    public void putSerialExpand(String key, Serializable value) {
        mSerialExpand.put(key, value);
    }

    /** The i-th sub quiz, or null. */
    public Quiz getSubQuestion(int index) {
        return index >= 0 && index < mSubQuestions.size() ? mSubQuestions.get(index) : null;
    }

    public void addSubQuestion(Quiz subQuestion) {
        mSubQuestions.add(subQuestion);
    }
}
