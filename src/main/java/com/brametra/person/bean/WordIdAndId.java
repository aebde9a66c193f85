/*
 * Pairs a person code string with a numeric uid; equality and hashing use the uid alone, so sets
 * and maps treat entries with the same uid as one.
 */
package com.brametra.person.bean;

import com.nd.sdp.imapp.fix.Hack;

public class WordIdAndId {
    private String sPersonCode;
    private long Uid;

    public WordIdAndId() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getsPersonCode() {
        return sPersonCode;
    }

    public void setsPersonCode(String sPersonCode) {
        this.sPersonCode = sPersonCode;
    }

    public long getUid() {
        return Uid;
    }

    public void setUid(long uid) {
        Uid = uid;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits, e.g. uid 4294967297 hashes to 1.
        return (int)Uid;
    }

    /**
     * 通过id判断是否一样
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof WordIdAndId) {
            return this.getUid() == ((WordIdAndId) o).getUid();
        }
        return super.equals(o);
    }
}
