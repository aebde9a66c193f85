// Stand-in for the user centre's Retrofit client: sends each request over HttpURLConnection.
package com.nd.sdp.android.uc.client;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;

public class UcClient implements Client {
    private final UrlConnectionClient client = new UrlConnectionClient();

    @Override
    public Response execute(Request request) throws IOException {
        return client.execute(request);
    }
}
