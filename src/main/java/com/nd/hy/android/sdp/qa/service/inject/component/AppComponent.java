package com.nd.hy.android.sdp.qa.service.inject.component;

import com.nd.hy.android.sdp.qa.service.inject.module.DataClientModule;
import com.nd.hy.android.sdp.qa.service.protocol.ClientApi;
import com.nd.hy.android.sdp.qa.service.protocol.MyStudyClientApi;
import com.nd.hy.android.sdp.qa.service.protocol.WebClientApi;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The Q&A module's object graph: its three REST clients, made once by DataClientModule.
 */
@Singleton
@Component(modules = DataClientModule.class)
public interface AppComponent {

    ClientApi getClientApi();

    WebClientApi getWebClientApi();

    MyStudyClientApi getMyStudyClientApi();
}
