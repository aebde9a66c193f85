package com.nd.android.censorsdk.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KeywordFilterTest {

    /** With "ab" and "abcd" as words, "abcx" masks only "ab": "c" ends no word. */
    @Test
    public void theLongestMatchMasksOnlyWholeWords() {
        KeywordFilter filter = new KeywordFilter();
        filter.setKeywordsMap(CensorWordLibUtil.handlerKeywordsMap(Arrays.asList("ab", "abcd")));
        assertEquals("**cx", filter.getFilterText("abcx", "*"));
        assertEquals("****x", filter.getFilterText("abcdx", "*"));
    }
}
