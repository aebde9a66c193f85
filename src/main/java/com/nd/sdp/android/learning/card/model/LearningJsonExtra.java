package com.nd.sdp.android.learning.card.model;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.view.template.vm.TempViewModel;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A learning unit's extra data, read from its JSON text (into the subclass's data type D), and the
 * card it is shown as: the card template's view type and view model.
 */
public abstract class LearningJsonExtra<D, E> implements Serializable {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final D data;

    /** Reads the JSON text; unreadable or empty text gives no data. */
    public LearningJsonExtra(String json) {
        this.data = parse(json);
    }

    public LearningJsonExtra(D data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    private D parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (D) MAPPER.readValue(json, MAPPER.getTypeFactory().constructType(type));
        } catch (IOException e) {
            return null;
        }
    }

    public D getData() {
        return data;
    }

    protected static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** The card template's view type. */
    protected abstract int genViewType();

    /** The card's view model for the unit, or null where it has no card. */
    protected abstract TempViewModel genViewModel(Context context, LearningUnit learningUnit);
}
