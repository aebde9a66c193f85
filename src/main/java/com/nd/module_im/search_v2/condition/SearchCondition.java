package com.nd.module_im.search_v2.condition;

/**
 * What a contact picker searches for at first: a keyword, or nothing (null).
 */
public class SearchCondition {
    private final String mKeyword;

    public SearchCondition(String keyword) {
        mKeyword = keyword;
    }

    public String getKeyword() {
        return mKeyword;
    }
}
