/*
 * Finds censor words in text using a character trie shaped like the one
 * CensorWordLibUtil.handlerKeywordsMap builds, and masks them. getIndexOfCensor walks the text
 * left to right, asks checkKeywords how long a word matches at each position, and collects
 * non-overlapping [start, end) ranges, which getFilterText then overwrites. The trie set through
 * setKeywordsMap is held by reference and used by every call. The match mode defaults to longest
 * match.
 */
package com.nd.android.censorsdk.utils;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class KeywordFilter {

    /**
     * MinLength stops at the first complete word; MaxLength keeps walking and reports the longest
     * complete word.
     */
    enum MatchType {
        MinLength, MaxLength
    }

    @SuppressWarnings("unchecked")
    private Map keywordsMap = new ArrayMap();

    private MatchType matchType = MatchType.MaxLength;

    public KeywordFilter() {
    }

    /**
     * A null argument keeps the current trie; otherwise the given map is stored by reference.
     */
    @SuppressWarnings("unchecked")
    public void setKeywordsMap(Map keywordsMap) {
        if (keywordsMap != null) {
            this.keywordsMap = keywordsMap;
        }
    }

    /**
     * Empties the stored map itself, so a map given to setKeywordsMap is emptied for every holder,
     * including a titleCensor entry that shares the wordCensor trie.
     */
    public void clearKeywords() {
        keywordsMap.clear();
    }

    public boolean isContainKeyWordReal(String txt) {
        List<int[]> realIndex = getIndexOfCensorReal(txt);
        return realIndex != null && realIndex.size() > 0;
    }


    public List<int[]> getIndexOfCensorReal(String txt) {
        List<int[]> index = getIndexOfCensor(txt);
        return index;
    }

    /**
     * Returns the length of a complete word starting at begin, or 0. Once a match has started,
     * chars that are not CJK, letters or digits are skipped and still counted, so word "ab" in
     * "a*b" gives 3. With words "ab" and "abcd", "abcx" gives 2: b ends a word, and x has no
     * child, which stops the walk. Every child node needs an "isEnd" entry, as handlerKeywordsMap
     * sets.
     */
    @SuppressWarnings("ConstantConditions")
    public int checkKeywords(String text, int begin, MatchType flag, Pattern pattern) {

        String txt = CommonUtils.translation(text);
        Map curMap = keywordsMap;
        int maxMatchRes = 0;
        int res = 0;
        int length = txt.length();
        Object wordMap;
        char word;
        boolean ignoreInCenter = false;
        boolean appearedCompleteCensor = false;
        for (int i = begin; i < length; i++) {
            word = txt.charAt(i);
            if (pattern.matcher(String.valueOf(word)).matches() || !ignoreInCenter) {
                wordMap = curMap.get(word);
                if (wordMap != null) {
                    ignoreInCenter = true;
                    res++;
                    curMap = (ArrayMap) wordMap;
                    if (curMap.get("isEnd").equals("1")) {
                        appearedCompleteCensor = true;
                    }
                    if (flag == MatchType.MinLength) {
                        if (curMap.get("isEnd").equals("1")) {
                            maxMatchRes = res;
                            break;
                        }
                    } else {
                        // In longest-match mode the length is updated on each char that ends a
                        // complete word, so it never grows on chars that do not end a word.
                        if (curMap.get("isEnd").equals("1")) {
                            maxMatchRes = res;
                        }
                    }
                } else {
                    break;
                }
            } else {
                res++;
            }
        }
        return maxMatchRes;
    }


    public List<int[]> getIndexOfCensor(String txt) {
        int i = 0;
        List<int[]> indexList = new ArrayList<>();
        int l = txt.length();
        int len;
        int[] index;
        // Matches a single CJK ideograph, Latin letter or digit; checkKeywords tests one char at a
        // time against it.
        Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]");
        while (i < l) {
            len = checkKeywords(txt, i, matchType, pattern);
            // A hit moves past its whole range, so ranges never overlap, e.g. words "ab" and "bc"
            // in "abc" give only [0,2].
            if (len > 0) {
                index = new int[]{i, i + len};
                indexList.add(index);
                i += len;
            } else {
                i += 1;
            }
        }

        return indexList;
    }


    public String getFilterText(String txt, String character) {
        List<int[]> indexs = this.getIndexOfCensorReal(txt);
        StringBuilder sb = new StringBuilder(txt);
        int begin;
        int end;
        // Ranges arrive in ascending order and are replaced at their original positions, which
        // stay correct only while each replacement is exactly as long as its range.
        for (int i = 0; i < indexs.size(); i++) {
            begin = indexs.get(i)[0];
            end = indexs.get(i)[1];
            sb.replace(begin, end, CensorUtils.repeat(character, end - begin));
        }
        return sb.toString();
    }
}
