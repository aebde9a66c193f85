package com.nd.sdp.translation.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of a translation request: source language, target language and the text.
 */
public class TranslationRequest {
    @JsonProperty("from")
    public String from;
    @JsonProperty("to")
    public String to;
    @JsonProperty("text")
    public String text;

    public TranslationRequest(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
    }
}
