/*
 * Gson fills one page of the bill query: the total count, the channel and currency choices for the
 * filters, the bill rows and one sum per currency. Each getter returns the array it holds, so a
 * key missing from the JSON leaves that getter returning null.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A page of donation bills, with the filters' choices and the totals.
 */
public class PersonalDonateResultInfo implements Serializable {

    /**
     * Stays 0 when the response has no count key.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("channels")
    private PersonalDonateItem[] channels;

    @SerializedName("currencies")
    private PersonalDonateItem[] currencies;

    @SerializedName("rows")
    private PersonalDonateRowsItem[] rows;

    @SerializedName("sum")
    private PersonalDonateSum[] sum;

    public int getCount() {
        return count;
    }

    public PersonalDonateItem[] getChannels() {
        return channels;
    }

    public PersonalDonateItem[] getCurrencies() {
        return currencies;
    }

    public PersonalDonateRowsItem[] getRows() {
        return rows;
    }

    public PersonalDonateSum[] getSum() {
        return sum;
    }

}
