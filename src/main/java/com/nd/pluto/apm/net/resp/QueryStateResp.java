/*
 * Jackson maps the state response onto this bean and ignores unknown fields; the field name
 * disabled_data_type matches the JSON key.
 */
package com.nd.pluto.apm.net.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The APM server's state for the app: the monitor types it turns off.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryStateResp {
    /**
     * Starts as an empty Data, so a response without a data key still yields an empty disabled
     * list.
     */
    private Data data = new Data();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        private List<String> disabled_data_type = new ArrayList<>();

        public List<String> getDisabled_data_type() {
            return disabled_data_type;
        }

        public void setDisabled_data_type(List<String> types) {
            disabled_data_type = types;
        }
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
