package com.nd.sdp.tag_sdk.serialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads a server time into milliseconds since the epoch: a number is taken as milliseconds, a text
 * in the server's ISO 8601 form ("2016-05-20T10:20:30.000+0800") is parsed; an empty or unreadable
 * value gives 0.
 */
public class ServerTimeDeserialize extends JsonDeserializer<Long> {

    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"};

    @Override
    public Long deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        if (p.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
            return p.getLongValue();
        }
        return parse(p.getValueAsString());
    }

    static long parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0L;
        }
        String value = text.trim();
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(value).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
