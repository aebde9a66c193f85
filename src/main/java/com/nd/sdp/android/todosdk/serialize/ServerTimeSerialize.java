package com.nd.sdp.android.todosdk.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.nd.sdp.android.todosdk.utils.TimeUtils;

import java.io.IOException;

/**
 * Writes a time in milliseconds as the server's time text; 0 (no time) is written as null.
 */
public class ServerTimeSerialize extends JsonSerializer<Long> {

    @Override
    public void serialize(Long value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        if (value == null || value == 0L) {
            gen.writeNull();
        } else {
            gen.writeString(TimeUtils.formatServerTime(value));
        }
    }
}
