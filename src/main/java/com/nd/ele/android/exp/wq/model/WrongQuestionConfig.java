package com.nd.ele.android.exp.wq.model;

import java.io.Serializable;

/**
 * How the detail pages of a wrong-question list open: the list's title.
 */
public class WrongQuestionConfig implements Serializable {
    private final String mTitle;

    public WrongQuestionConfig(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
