/*
 * Supplies the JSON converter by calling DataClientModule.provideConverter on each get(). Nothing
 * is cached here, and a null from the module becomes a NullPointerException instead of being
 * handed on.
 */
package com.nd.hy.android.sdp.qa.service.inject.module;

import dagger.internal.Factory;
import retrofit.converter.Converter;

/**
 * Made by hand in the style of Dagger's generated factories: provides Converter through
 * DataClientModule.provideConverter.
 */
public final class DataClientModule_ProvideConverterFactory implements Factory<Converter> {
    private final DataClientModule module;

    public DataClientModule_ProvideConverterFactory(DataClientModule module) {
        // Only enforced when Java assertions are on. Without them a null module is kept and fails
        // on the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public Converter get() {
        Converter provided = module.provideConverter();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Converter> create(DataClientModule module) {
        return new DataClientModule_ProvideConverterFactory(module);
    }
}
