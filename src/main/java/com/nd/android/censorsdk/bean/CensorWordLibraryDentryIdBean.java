/*
 * Carries the identifiers of the sensitive-word libraries together with a title and an expiry
 * value, all as strings. Each field is bound to the snake_case JSON key named in its
 * @JsonProperty, so Jackson can read and write it. getCensorWordLibDentryId in CensorWordLibUtil
 * emits one instance per subscription.
 */
package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CensorWordLibraryDentryIdBean implements Serializable{

    private static final long serialVersionUID = 4936386107261688463L;

    /**
     * 自定义敏感词库Id
     */
    @JsonProperty(value = "custom_base_word")
    private String customBaseWord;
    /**
     * 基础敏感词库Id
     */
    @JsonProperty(value = "base_word")
    private String baseWord;

    /**
     * Mapped from the JSON key sensitive_word; like the other fields it stays null when that key
     * is absent from the parsed input.
     */
    @JsonProperty(value = "sensitive_word")
    private String sensitiveWord;

    /**
     * 标题
     */
    @JsonProperty(value = "restrict_title")
    private String restrictTitle;

    /**
     * 有效时间
     */
    @JsonProperty(value = "expire_at")
    private String expireAt;

    public String getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }


    public String getSensitiveWord() {
        return sensitiveWord;
    }

    public void setSensitiveWord(String sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }

    public String getRestrictTitle() {
        return restrictTitle;
    }

    public void setRestrictTitle(String restrictTitle) {
        this.restrictTitle = restrictTitle;
    }


    public String getCustomBaseWord() {
        return customBaseWord;
    }

    public void setCustomBaseWord(String customBaseWord) {
        this.customBaseWord = customBaseWord;
    }

    public String getBaseWord() {
        return baseWord;
    }

    public void setBaseWord(String baseWord) {
        this.baseWord = baseWord;
    }


}
