package com.nd.schoollife.ui.common.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Length limits of forum text: an @ mention tag counts as the "@name" it shows, every other
 * character as one word.
 */
public class ContentLimitUtils {
    private static final Pattern MENTION = Pattern.compile("<m[^>]*>(@[^<]*)</m>");

    public static int countWords(String content) {
        return countWordsWithLimit(content, true, Integer.MAX_VALUE)[0];
    }

    /**
     * The words of the content, and the length of its longest start that keeps within the limit.
     *
     * @param mentionAsShown whether a mention tag counts as its shown "@name" (else as its markup)
     * @return {words, end of the part within the limit}
     */
    public static int[] countWordsWithLimit(String content, boolean mentionAsShown, int limit) {
        int words = 0;
        int end = 0;
        if (content == null) {
            return new int[]{0, 0};
        }
        Matcher matcher = MENTION.matcher(content);
        int i = 0;
        while (i < content.length()) {
            int next;
            int count;
            if (mentionAsShown && matcher.find(i) && matcher.start() == i) {
                next = matcher.end();
                count = matcher.group(1).length();
            } else {
                next = i + 1;
                count = 1;
            }
            words += count;
            if (words <= limit) {
                end = next;
            }
            i = next;
        }
        return new int[]{words, end};
    }

    /** Whether a picture file is a GIF, by its name. */
    public static boolean isGif(String path) {
        return path != null && path.toLowerCase(Locale.US).endsWith(".gif");
    }
}
