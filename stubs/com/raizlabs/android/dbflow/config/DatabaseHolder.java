// Stand-in for DBFlow's database holder: the model adapters known by model class.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class DatabaseHolder {
    private static final Map<Class<?>, ModelAdapter<?>> ADAPTERS = new HashMap<>();

    public static synchronized void putModelAdapter(Class<?> table, ModelAdapter<?> adapter) {
        ADAPTERS.put(table, adapter);
    }

    public static synchronized ModelAdapter<?> getModelAdapter(Class<?> table) {
        return ADAPTERS.get(table);
    }
}
