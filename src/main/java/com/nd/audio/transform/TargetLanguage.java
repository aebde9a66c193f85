package com.nd.audio.transform;

/**
 * The language a voice clip is recognized in, with the speech engine's language code.
 */
public enum TargetLanguage {
    ZH("zh_cn"),
    EN("en_us");

    private final String lan;

    TargetLanguage(String lan) {
        this.lan = lan;
    }

    public String getLan() {
        return lan;
    }
}
