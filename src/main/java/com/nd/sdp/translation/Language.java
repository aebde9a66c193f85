package com.nd.sdp.translation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A language the translator offers: its display name and the abbreviation the translation service
 * takes. The registry keeps each abbreviation once, in the order added.
 */
public class Language {
    private static final Map<String, Language> SUPPORT_LANGUAGES = new LinkedHashMap<>();

    private final String name;
    private final String abb;

    public Language(String name, String abb) {
        this.name = name;
        this.abb = abb;
    }

    public String getName() {
        return name;
    }

    public String getAbb() {
        return abb;
    }

    public static synchronized void addSuportLanguage(String name, String abb) {
        SUPPORT_LANGUAGES.put(abb, new Language(name, abb));
    }

    public static synchronized List<Language> getSupportLanguages() {
        return new ArrayList<>(SUPPORT_LANGUAGES.values());
    }

    /**
     * The registered language with this abbreviation, ignoring case; null when none is registered.
     */
    public static synchronized Language getLanguageByAbb(String abb) {
        for (Language language : SUPPORT_LANGUAGES.values()) {
            if (language.abb.equalsIgnoreCase(abb)) {
                return language;
            }
        }
        return null;
    }
}
