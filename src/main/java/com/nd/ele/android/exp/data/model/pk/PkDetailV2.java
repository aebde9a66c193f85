package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UserExamSession;

import java.io.Serializable;
import java.util.Map;

/**
 * A PK with what the prepare page needs: the PK, the user's last session, how often the user took part, the rules and the view switches.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PkDetailV2 implements Serializable {
    @JsonProperty("pk")
    private PkVo pkVo;
    @JsonProperty("user_exam_session")
    private UserExamSession userExamSession;
    @JsonProperty("user_pk_times")
    private int userPkTimes;
    @JsonProperty("rule_description")
    private String ruleDescription;
    @JsonProperty("biz_view_config")
    private Map<String, Object> bizViewConfig;

    public PkVo getPkVo() {
        return pkVo;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public int getUserPkTimes() {
        return userPkTimes;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public Map<String, Object> getBizViewConfig() {
        return bizViewConfig;
    }
}
