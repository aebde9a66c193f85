package com.nd.sdp.translation.ui;

import com.nd.sdp.translation.Language;

/**
 * A language as a row of the picker, grouped under the first letter of its abbreviation.
 */
public class LanguageData extends Filtrable {
    protected final Language language;
    public String blockName;
    public String displayName;

    public LanguageData(Language language) {
        this.language = language;
        this.displayName = language.getName();
        String abb = language.getAbb();
        this.blockName = abb == null || abb.isEmpty() ? "#" : abb.substring(0, 1).toUpperCase();
    }

    public Language getLanguage() {
        return language;
    }

    @Override
    public String getBlockName() {
        return blockName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }
}
