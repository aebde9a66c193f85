/*
 * Holds the values queryBills reads through its getters; the Gson names match the query keys. A
 * fresh object has zero numbers and null strings, which queryBills sends as 0 and empty values.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A query of the user's donation bills: page offset and size, month, channel and currency (empty for all).
 */
public class LoveDonateQueryParam implements Serializable {

    /**
     * Sent as the page query value as it is; nothing sets a default other than 0.
     */
    @SerializedName("page")
    private int page;

    @SerializedName("rows")
    private int rows;

    /**
     * Year and month stay 0 unless set, and 0 is sent as it is.
     */
    @SerializedName("year")
    private int year;

    @SerializedName("month")
    private int month;

    /**
     * Null is sent as an empty value by queryBills, as is a null currency.
     */
    @SerializedName("channel")
    private String channel;

    @SerializedName("currency")
    private String currency;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

}
