/*
 * Describes one module of the my-study grid. It mixes fields the service sends (type, status,
 * name) with fields the app fills itself (icon, label, page), which Jackson never reads or writes.
 * Modules from a service answer are built through the no-argument constructor and setters. Modules
 * the app adds come from the four-argument constructor, which switches them on. The type constants
 * fall into two ranges, 1 to 5 for modules the service switches and 100 up for modules the app
 * adds, so the two never collide.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One module of my study's module grid: its type and switch (status 1 is on) as the my-study
 * service sets them, and the icon, name and page (cmp) the grid shows and opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleMyStudySetting implements Serializable {
    /** Modules the service switches on or off. */
    public static final int MODULE_TYPE_QA = 1;
    public static final int MODULE_TYPE_RANK = 2;
    public static final int MODULE_TYPE_VOUCH = 3;
    public static final int MODULE_TYPE_NOTE = 4;
    public static final int MODULE_TYPE_WRONG_TITLE = 5;
    /** Modules the app adds from its own settings. */
    public static final int MODULE_TYPE_EXAM = 100;
    public static final int MODULE_TYPE_CERTIFICATE = 101;
    public static final int MODULE_TYPE_LIVE = 102;
    public static final int MODULE_TYPE_DOWNLOAD = 103;
    public static final int MODULE_TYPE_FAQ = 104;
    public static final int MODULE_TYPE_COLLECTION = 105;
    public static final int MODULE_TYPE_MINE = 106;
    public static final int MODULE_TYPE_SHOPPING_CART = 107;
    public static final int MODULE_TYPE_ORDER = 108;
    public static final int MODULE_TYPE_INTEREST = 109;
    public static final int MODULE_TYPE_SUBSCRIBE = 110;

    @JsonProperty("type")
    private int type;
    @JsonProperty("status")
    private int status;
    @JsonProperty("name")
    private String name;
    @JsonIgnore
    private int functionIcon;
    @JsonIgnore
    private String functionName;
    @JsonIgnore
    private String cmp;

    /**
     * Jackson builds instances from the service's answer through this constructor, and status then
     * comes from the JSON.
     */
    public EleMyStudySetting() {
    }

    public EleMyStudySetting(int type, int functionIcon, String functionName, String cmp) {
        this.type = type;
        // Modules the app adds have no switch from the service, so they start on (status 1). Their
        // name field is left null.
        this.status = 1;
        this.functionIcon = functionIcon;
        this.functionName = functionName;
        this.cmp = cmp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFunctionIcon() {
        return functionIcon;
    }

    public void setFunctionIcon(int functionIcon) {
        this.functionIcon = functionIcon;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getCmp() {
        return cmp;
    }

    public void setCmp(String cmp) {
        this.cmp = cmp;
    }
}
