package com.nd.hy.android.platform.course.core.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Extra values of a course or resource by key, as the course component fills them (for example
 * "course_status_code" or "biz_view_config").
 */
public class ExtendData implements Serializable {
    private final HashMap<String, Object> mValues = new HashMap<>();

    public Object get(String key) {
        return mValues.get(key);
    }

    public ExtendData put(String key, Object value) {
        mValues.put(key, value);
        return this;
    }

    public void putAll(Map<String, ?> values) {
        mValues.putAll(values);
    }
}
