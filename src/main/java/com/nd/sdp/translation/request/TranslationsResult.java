package com.nd.sdp.translation.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of the translation service: the translated text.
 */
public class TranslationsResult {
    @JsonProperty("translation")
    public String translation;
}
