/*
 * Loads JSON files from the app's assets into model objects with one shared Jackson mapper that
 * skips unknown properties. Subclasses wrap the result with buildResult, so canned data comes back
 * as an Observable in place of a network call.
 */
package com.nd.hy.android.elearning.course.data.mock;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import rx.Observable;

/**
 * Base of the mock APIs: reads JSON files from the app's assets into models.
 */
public class BaseMockData {
    /**
     * Once configured, an ObjectMapper can be shared across threads for reading, so one static
     * instance serves every subclass.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    protected Context mContext;

    public BaseMockData(Context context) {
        mContext = context;
    }

    /**
     * try-with-resources closes the stream. A missing file or bad JSON surfaces as an unchecked
     * IllegalStateException that names the asset path.
     */
    protected <T> T getMockData(Context context, String assetPath, Class<T> type) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return MAPPER.readValue(in, type);
        } catch (IOException e) {
            throw new IllegalStateException("mock data " + assetPath, e);
        }
    }

    protected <T> List<T> getMockDataList(Context context, String assetPath, Class<T> type) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            // constructCollectionType builds List<type> at run time, because erasure leaves
            // List.class without its element type.
            return MAPPER.readValue(in, MAPPER.getTypeFactory().constructCollectionType(List.class, type));
        } catch (IOException e) {
            throw new IllegalStateException("mock data " + assetPath, e);
        }
    }

    /**
     * Emits the value once and then completes, synchronously on the subscribing thread; a null
     * value is emitted as a single null item.
     */
    protected <T> Observable<T> buildResult(T data) {
        return Observable.just(data);
    }
}
