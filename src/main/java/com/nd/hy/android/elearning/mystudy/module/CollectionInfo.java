/*
 * Carries one collected item as read from JSON: a title plus nested content of text and image.
 * Keys not listed are ignored, and a missing key leaves its field null.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An item the user collected: its title and content (text and image).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionInfo implements Serializable {
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private Content content;

    public String getTitle() {
        return title;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Carries its own ignoreUnknown flag, since the outer class's annotation does not cover nested
     * types.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Content implements Serializable {
        @JsonProperty("text")
        private String text;
        @JsonProperty("image")
        private String image;

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }
    }
}
