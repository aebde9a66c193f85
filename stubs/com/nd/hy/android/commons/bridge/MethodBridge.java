// Stand-in for the e-learning commons method bridge: objects register their @ExportMethod methods,
// and a call by name runs each registered method of that name with the given arguments.
package com.nd.hy.android.commons.bridge;

import com.nd.hy.android.commons.bridge.ann.ExportMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class MethodBridge {
    private static final List<Object[]> EXPORTS = new ArrayList<>();

    private MethodBridge() {
    }

    public static void registerAnnotatedClass(Object owner) {
        synchronized (EXPORTS) {
            for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    ExportMethod ann = m.getAnnotation(ExportMethod.class);
                    if (ann != null) {
                        m.setAccessible(true);
                        EXPORTS.add(new Object[]{owner, m, ann.name()});
                    }
                }
            }
        }
    }

    public static void unregisterAnnotatedClass(Object owner) {
        synchronized (EXPORTS) {
            for (int i = EXPORTS.size() - 1; i >= 0; i--) {
                if (EXPORTS.get(i)[0] == owner) {
                    EXPORTS.remove(i);
                }
            }
        }
    }

    /** Runs the methods exported under the name; answers the last one's result, or null. */
    public static Object call(String name, Object... args) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (EXPORTS) {
            for (Object[] export : EXPORTS) {
                if (export[2].equals(name)) {
                    targets.add(export);
                }
            }
        }
        Object result = null;
        for (Object[] target : targets) {
            try {
                result = ((Method) target[1]).invoke(target[0], args);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
            }
        }
        return result;
    }
}
