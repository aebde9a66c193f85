/*
 * A header row holding one letter. It extends OrgPeople only so it fits into people lists, reports
 * TYPE_LETTER, and its constructor leaves every person field at its default.
 */
package com.nd.cloud.org.entity;

/**
 * 人员列表里的字母标题行（与人员同列在一个列表里）
 */
public class OrgLetter extends OrgPeople {

    private final String letter;

    public OrgLetter(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }

    @Override
    public int getType() {
        return TYPE_LETTER;
    }
}
