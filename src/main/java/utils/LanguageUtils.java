package utils;

import java.util.Locale;

/**
 * The language of the app's texts.
 */
public class LanguageUtils {
    /** Whether the texts are Arabic (laid out right to left). */
    public static boolean isArabic() {
        return "ar".equals(Locale.getDefault().getLanguage());
    }
}
