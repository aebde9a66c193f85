package com.nd.ele.android.exp.wq.model;

/**
 * The components a wrong question can come from, by the name the wrong-question service uses.
 */
public enum Component {
    COURSE("course"), HOMEWORK("homework"), ONLINE_EXAM("online_exam");

    private final String mName;

    Component(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /** The component of a name, null for none. */
    public static Component fromName(String name) {
        for (Component component : values()) {
            if (component.mName.equals(name)) {
                return component;
            }
        }
        return null;
    }
}
