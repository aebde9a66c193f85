/*
 * Extends the library Dentry and adds Java Serializable.
 */
package com.nd.sdp.android.appraise.model.remote.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.model.Dentry;

import java.io.Serializable;

/**
 * Jackson skips unknown JSON properties here instead of throwing, so extra keys in a response do
 * not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DentrySerializable extends Dentry implements Serializable {

    public DentrySerializable() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
