/*
 * Dagger module that supplies the application Context and a private SharedPreferences file named
 * appraise_pro_prefs, each as a singleton within one component.
 */
package com.nd.sdp.android.appraise.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.imapp.fix.Hack;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class AppModule {

    private final Context mContext;

    public AppModule(Context context) {
        // Keeping the application context rather than the caller's context stops an activity from
        // being held for the component's lifetime.
        this.mContext = context.getApplicationContext();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mContext;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("appraise_pro_prefs", Context.MODE_PRIVATE);
        return sharedPreferences;
    }

}
