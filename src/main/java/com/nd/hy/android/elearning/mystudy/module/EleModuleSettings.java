package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The modules of my study and their switches, as the my-study service sets them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleModuleSettings implements Serializable {
    @JsonProperty("module_settings")
    private List<EleMyStudySetting> moduleSettings = new ArrayList<>();

    public List<EleMyStudySetting> getModule_settings() {
        return moduleSettings;
    }
}
