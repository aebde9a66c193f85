/*
 * Turns a JSON time field into milliseconds: an integer is taken as it stands, other values are
 * read as text by the server time parser, and a JSON null becomes 0.
 */
package com.nd.sdp.android.todosdk.serialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.sdp.android.todosdk.utils.TimeUtils;

import java.io.IOException;

/**
 * Reads the server's time text (or milliseconds) into milliseconds; empty gives 0.
 */
public class ServerTimeDeserialize extends JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // An integer token is already in milliseconds, so text parsing is skipped.
        if (p.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
            return p.getLongValue();
        }
        return TimeUtils.parseServerTime(p.getValueAsString());
    }

    /**
     * Jackson uses this for a JSON null, so the field gets 0 rather than null.
     */
    @Override
    public Long getNullValue(DeserializationContext ctxt) {
        return 0L;
    }
}
