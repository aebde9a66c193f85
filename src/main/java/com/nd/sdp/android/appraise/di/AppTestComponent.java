/*
 * Test graph with the same injection targets as AppComponent, but with network bindings from
 * NetMockModule.
 */
package com.nd.sdp.android.appraise.di;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetMockModule.class})
public interface AppTestComponent extends AppComponent {
}
