/*
 * Supplies the error handler by calling DataClientModule.provideErrorHandler each time get() runs.
 * The factory keeps no instance itself, and a null result is rejected with a NullPointerException.
 */
package com.nd.hy.android.sdp.qa.service.inject.module;

import dagger.internal.Factory;
import retrofit.ErrorHandler;

/**
 * Made by hand in the style of Dagger's generated factories: provides ErrorHandler through
 * DataClientModule.provideErrorHandler.
 */
public final class DataClientModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
    private final DataClientModule module;

    public DataClientModule_ProvideErrorHandlerFactory(DataClientModule module) {
        // With assertions disabled this check is skipped, and a null module only shows up as a
        // NullPointerException at get().
        assert module != null;
        this.module = module;
    }

    @Override
    public ErrorHandler get() {
        ErrorHandler provided = module.provideErrorHandler();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ErrorHandler> create(DataClientModule module) {
        return new DataClientModule_ProvideErrorHandlerFactory(module);
    }
}
