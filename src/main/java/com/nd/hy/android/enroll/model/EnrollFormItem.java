package com.nd.hy.android.enroll.model;

import java.io.Serializable;
import java.util.Map;

/**
 * One field of an enroll form: its name, its value and extra settings such as the options of a
 * single choice.
 */
public class EnrollFormItem implements Serializable {
    private String name;
    private Object value;
    private Map<String, Object> extra;

    public EnrollFormItem(String name, Object value, Map<String, Object> extra) {
        this.name = name;
        this.value = value;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }
}
