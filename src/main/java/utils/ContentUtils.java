package utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Markup of post and comment text.
 */
public class ContentUtils {
    private static final Pattern TAG_OR_TYPED_AT = Pattern.compile("<m[^>]*>@[^<]*</m>|@([^\\s@:<：]+)");

    /**
     * Rewrites the @ mentions typed by hand (those not yet in a mention tag) into the tagged form,
     * {@code <m>@name</m>}, which names the person by name only; tags already there stay.
     */
    public static String replaceAllInputAt(String content) {
        if (content == null) {
            return null;
        }
        Matcher matcher = TAG_OR_TYPED_AT.matcher(content);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String replacement = matcher.group(1) == null ? matcher.group() : "<m>@" + matcher.group(1) + "</m>";
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
