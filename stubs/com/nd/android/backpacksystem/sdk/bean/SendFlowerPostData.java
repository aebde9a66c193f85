// Stand-in for the backpack SDK's flower-sending request: the receivers with their amounts, and the
// message, language, platform and rebate amount of the sending.
package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendFlowerPostData implements Serializable {
    @JsonProperty("items")
    private List<SendFlowerPostDataItem> items = new ArrayList<>();
    @JsonProperty("addition")
    private String addition;
    @JsonProperty("language")
    private String language;
    @JsonProperty("platform")
    private String platFrom;
    @JsonProperty("rebate_flower_amount")
    private int rebateFlowerAmount;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SendFlowerPostDataItem implements Serializable {
        @JsonProperty("uid")
        private long uid;
        @JsonProperty("amount")
        private int amount;

        public SendFlowerPostDataItem() {
        }

        public SendFlowerPostDataItem(long uid, int amount) {
            this.uid = uid;
            this.amount = amount;
        }

        public long getUid() {
            return uid;
        }

        public int getAmount() {
            return amount;
        }
    }

    public List<SendFlowerPostDataItem> getItems() {
        return items;
    }

    public void setItems(List<SendFlowerPostDataItem> items) {
        this.items = items;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPlatFrom() {
        return platFrom;
    }

    public void setPlatFrom(String platFrom) {
        this.platFrom = platFrom;
    }

    public int getRebateFlowerAmount() {
        return rebateFlowerAmount;
    }

    public void setRebateFlowerAmount(int rebateFlowerAmount) {
        this.rebateFlowerAmount = rebateFlowerAmount;
    }
}
