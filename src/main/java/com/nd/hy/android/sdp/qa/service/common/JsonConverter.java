/*
 * Converts response bodies with Jackson. A String result type is the exception: it gets the raw
 * body, read fully and decoded as UTF-8, instead of parsed JSON.
 */
package com.nd.hy.android.sdp.qa.service.common;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

/**
 * Bodies as JSON through the given Jackson mapper; an answer read as a String is the body's text.
 */
public class JsonConverter extends JacksonConverter {

    public JsonConverter(ObjectMapper objectMapper) {
        super(objectMapper);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        if (type != String.class) {
            return super.fromBody(body, type);
        }
        // try-with-resources closes the body stream whether the read succeeds or fails.
        try (InputStream in = body.in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read failure surfaces as Retrofit's ConversionException, the exception the
            // converter contract declares.
            throw new ConversionException(e);
        }
    }
}
