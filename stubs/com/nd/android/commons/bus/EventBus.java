// Stand-in for the commons event bus: named events go to the methods of registered receivers
// annotated with @ReceiveEvents (taking no argument, the event name, or the name and the data);
// sticky events are kept and handed to receivers that register later, until cleared.
package com.nd.android.commons.bus;

import com.nd.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventBus {
    private static final List<Object> RECEIVERS = new ArrayList<>();
    private static final Map<String, Object> STICKY = new LinkedHashMap<>();

    private EventBus() {
    }

    public static void registerAnnotatedReceiver(Object receiver) {
        Map<String, Object> sticky;
        synchronized (EventBus.class) {
            if (!RECEIVERS.contains(receiver)) {
                RECEIVERS.add(receiver);
            }
            sticky = new LinkedHashMap<>(STICKY);
        }
        for (Map.Entry<String, Object> e : sticky.entrySet()) {
            deliver(receiver, e.getKey(), e.getValue());
        }
    }

    public static synchronized void unregisterAnnotatedReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    public static void postEvent(String name) {
        postEvent(name, null);
    }

    public static void postEvent(String name, Object data) {
        List<Object> receivers;
        synchronized (EventBus.class) {
            receivers = new ArrayList<>(RECEIVERS);
        }
        for (Object receiver : receivers) {
            deliver(receiver, name, data);
        }
    }

    public static void postEventSticky(String name) {
        postEventSticky(name, null);
    }

    public static void postEventSticky(String name, Object data) {
        synchronized (EventBus.class) {
            STICKY.put(name, data);
        }
        postEvent(name, data);
    }

    public static synchronized void clearStickyEvents(String... names) {
        for (String name : names) {
            STICKY.remove(name);
        }
    }

    private static void deliver(Object receiver, String name, Object data) {
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                ReceiveEvents annotation = method.getAnnotation(ReceiveEvents.class);
                if (annotation == null || !contains(annotation.name(), name)) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    int count = method.getParameterTypes().length;
                    if (count == 0) {
                        method.invoke(receiver);
                    } else if (count == 1) {
                        method.invoke(receiver, method.getParameterTypes()[0] == String.class ? name : data);
                    } else {
                        method.invoke(receiver, name, data);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("event " + name + " failed in " + method, e);
                }
            }
        }
    }

    private static boolean contains(String[] names, String name) {
        for (String n : names) {
            if (n.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
