package com.nd.android.censorsdk.bean;

import java.io.Serializable;

/**
 * One sensitive word found in a text, with its start and end index there.
 */
public class CensorWordListAndIndex implements Serializable {

    private static final long serialVersionUID = -3270155418923366418L;

    private String censorWord;
    private int[] index;

    public CensorWordListAndIndex(String censorWord, int[] index) {
        this.censorWord = censorWord;
        this.index = index;
    }

    public String getCensorWord() {
        return censorWord;
    }

    public int[] getIndex() {
        return index;
    }

    /** The start and end index of the word in the text (the live chat reads it under this name). */
    public int[] getCensorWordIndex() {
        return index;
    }
}
