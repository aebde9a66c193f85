// Stand-in for the e-learning commons event bus: named events with optional data, delivered on the
// main thread to receivers and to methods marked @ReceiveEvents; sticky events also reach receivers
// registered later, until cleared. A marked method with one text argument hears its event whatever
// the data (the event's name where the data is not text); one of another type only data of its type.
package com.nd.hy.android.commons.bus;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventBus {
    private static final Object NO_DATA = new Object();
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();
    private static final Map<String, Object> STICKY = new LinkedHashMap<>();

    private EventBus() {
    }

    private static final class Registration {
        final Object owner;
        final EventReceiver receiver;
        final Method method;
        final List<String> names;

        Registration(Object owner, EventReceiver receiver, Method method, List<String> names) {
            this.owner = owner;
            this.receiver = receiver;
            this.method = method;
            this.names = names;
        }

        @SuppressWarnings("unchecked")
        void deliver(String name, Object data) {
            Object value = data == NO_DATA ? null : data;
            if (receiver != null) {
                receiver.onEvent(name, value);
                return;
            }
            Class<?>[] types = method.getParameterTypes();
            // A one-text method hears its event whatever the data: the data where it is text, else the
            // event's name. Another one-argument method takes only data of its type.
            Object arg = types.length == 1 && types[0] == String.class && !(value instanceof String) ? name : value;
            Object[] args = types.length == 0 ? new Object[0] : types.length == 1
                    ? new Object[]{arg} : new Object[]{name, value};
            if (types.length == 1 && arg != null && !wrap(types[0]).isInstance(arg)) {
                return;
            }
            try {
                method.invoke(owner, args);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        return Object.class;
    }

    public static void registerReceiver(EventReceiver receiver, String... names) {
        Registration registration = new Registration(receiver, receiver, null, Arrays.asList(names));
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.add(registration);
        }
        deliverSticky(registration);
    }

    public static void unregisterReceiver(EventReceiver receiver) {
        remove(receiver);
    }

    /** Registers every method of the object (and its superclasses) marked @ReceiveEvents. */
    public static void registerAnnotatedReceiver(Object owner) {
        List<Registration> added = new ArrayList<>();
        for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                ReceiveEvents ann = m.getAnnotation(ReceiveEvents.class);
                if (ann != null) {
                    m.setAccessible(true);
                    added.add(new Registration(owner, null, m, Arrays.asList(ann.name())));
                }
            }
        }
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.addAll(added);
        }
        for (Registration r : added) {
            deliverSticky(r);
        }
    }

    public static void unregisterAnnotatedReceiver(Object owner) {
        remove(owner);
    }

    private static void remove(Object owner) {
        synchronized (REGISTRATIONS) {
            for (int i = REGISTRATIONS.size() - 1; i >= 0; i--) {
                if (REGISTRATIONS.get(i).owner == owner) {
                    REGISTRATIONS.remove(i);
                }
            }
        }
    }

    public static void postEvent(String name) {
        post(name, NO_DATA);
    }

    public static void postEvent(String name, Object data) {
        post(name, data);
    }

    public static void postEventSticky(String name) {
        postEventSticky(name, NO_DATA);
    }

    public static void postEventSticky(String name, Object data) {
        synchronized (STICKY) {
            STICKY.put(name, data);
        }
        post(name, data);
    }

    public static void clearStickyEvents(String... names) {
        synchronized (STICKY) {
            for (String name : names) {
                STICKY.remove(name);
            }
        }
    }

    private static void deliverSticky(final Registration registration) {
        final Map<String, Object> sticky = new LinkedHashMap<>();
        synchronized (STICKY) {
            for (Map.Entry<String, Object> e : STICKY.entrySet()) {
                if (registration.names.contains(e.getKey())) {
                    sticky.put(e.getKey(), e.getValue());
                }
            }
        }
        if (sticky.isEmpty()) {
            return;
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, Object> e : sticky.entrySet()) {
                    registration.deliver(e.getKey(), e.getValue());
                }
            }
        });
    }

    private static void post(final String name, final Object data) {
        onMain(new Runnable() {
            @Override
            public void run() {
                List<Registration> targets = new ArrayList<>();
                synchronized (REGISTRATIONS) {
                    for (Registration r : REGISTRATIONS) {
                        if (r.names.contains(name)) {
                            targets.add(r);
                        }
                    }
                }
                for (Registration r : targets) {
                    r.deliver(name, data);
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
