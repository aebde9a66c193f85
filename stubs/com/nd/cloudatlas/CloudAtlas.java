// Stand-in for the user-action analytics SDK: keeps the reported events in memory, in order.
package com.nd.cloudatlas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CloudAtlas {
    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    private CloudAtlas() {
    }

    public static void onEvent(String eventId) {
        onEvent(eventId, null);
    }

    public static void onEvent(String eventId, Map<String, String> extra) {
        EVENTS.add(new Event(eventId, extra == null ? new HashMap<String, String>() : new HashMap<>(extra)));
    }

    /** The events reported so far. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static final class Event {
        public final String id;
        public final Map<String, String> extra;

        Event(String id, Map<String, String> extra) {
            this.id = id;
            this.extra = extra;
        }
    }
}
