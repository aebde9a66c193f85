/*
 * Builds Retrofit proxies for a given interface, each with its own new OkHttpClient and Retrofit
 * instance per call. The three server factories take their base URL from Environment and share
 * client(), which signs every request and then passes it through ErrorHandlerInterceptor. The test
 * factory instead answers from JSON files inside an interceptor, so it never reaches the network.
 * All four end in create(), which fixes the base URL's trailing slash and registers the converters
 * and the RxJava2 call adapter.
 */
package com.nd.sdp.android.appraise.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the REST repositories of this component: the API and the gateway server from
 * Environment, the CS convert server, and file-backed ones for tests.
 */
public final class RetrofitFactory {

    /**
     * Content type of the bodies the test repository builds from files or from its NOT_FOUND text.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A request's position in this list is the number client() hands to RequestDelegateImpl, so
     * the order must stay as it is; a method not listed gives -1.
     */
    private static final List<String> METHODS = Arrays.asList("GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH");

    private RetrofitFactory() {
    }

    /**
     * Each call builds a new client and Retrofit, so callers that reuse a repository should keep
     * the returned proxy.
     */
    public static <T> T createApiRepository(Class<T> repository) {
        return create(repository, Environment.getApiUrl(), client());
    }

    public static <T> T createGatewayRepository(Class<T> repository) {
        return create(repository, Environment.getGatewayUrl(), client());
    }

    public static <T> T createCsConvertRepository(Class<T> repository) {
        return create(repository, Environment.getCsConvertUrl(), client());
    }

    /**
     * Answers each request with the JSON file named after its path (slashes as '_') in the
     * folder, e.g. GET /v1/contents reads v1_contents.json; a missing file answers 404.
     */
    public static <T> T createMockRepository4Test(Class<T> repository, final String jsonFolder) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Only leading slashes are dropped, so "/v1/contents/" becomes
                        // "v1_contents_"; the query and the method are ignored, so GET and POST on
                        // /v1/contents?page=2 read the same file.
                        String path = request.url().encodedPath().replaceAll("^/+", "").replace('/', '_');
                        // With a null folder the name is resolved against an empty parent, but
                        // found stays false on the next line anyway.
                        File file = new File(jsonFolder == null ? "" : jsonFolder, path + ".json");
                        boolean found = jsonFolder != null && file.isFile();
                        // The whole file is read as UTF-8; a read failure leaves intercept as an
                        // IOException and fails the call.
                        String body = found ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                                : "{\"code\":\"NOT_FOUND\",\"message\":\"" + path + "\"}";
                        // The response is built here and chain.proceed is never called, so the
                        // status is 200 or 404 from the file check alone.
                        return new Response.Builder()
                                .request(request)
                                .protocol(Protocol.HTTP_1_1)
                                .code(found ? 200 : 404)
                                .message(found ? "OK" : "Not Found")
                                .body(ResponseBody.create(JSON, body))
                                .build();
                    }
                })
                .build();
        // No connection is opened to this host, since the interceptor answers before OkHttp goes
        // further.
        return create(repository, "http://localhost/", client);
    }

    /** Each request is signed with the signed-in user's MAC token, so the services know who sends it. */
    private static OkHttpClient client() {
        // Interceptors run in the order added, so ErrorHandlerInterceptor sees the request only
        // after the Authorization header is set.
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // UCManager builds the MAC from the full URL and the method number from
                        // METHODS; a null result sends the request unsigned.
                        String json = UCManager.getInstance().getMACContent(new RequestDelegateImpl(
                                new ClientResource(request.url().toString()), METHODS.indexOf(request.method())), false);
                        try {
                            if (json != null) {
                                JSONObject mac = new JSONObject(json);
                                // With fields access_token "t", nonce "n" and mac "m" the header
                                // reads MAC id="t",nonce="n",mac="m"; getString throws when any
                                // field is absent.
                                request = request.newBuilder().header("Authorization", "MAC id=\"" + mac.getString("access_token")
                                        + "\",nonce=\"" + mac.getString("nonce") + "\",mac=\"" + mac.getString("mac") + "\"").build();
                            }
                        } catch (JSONException e) {
                            // intercept may throw only IOException, so a malformed MAC answer is
                            // wrapped and reaches the caller as a failed call.
                            throw new IOException(e);
                        }
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new ErrorHandlerInterceptor())
                .build();
    }

    private static <T> T create(Class<T> repository, String baseUrl, OkHttpClient client) {
        Gson gson = new GsonBuilder().create();
        // Retrofit rejects a base URL without a trailing slash, hence the append; it tries
        // converters in order, so String and primitive bodies go to the scalars converter and all
        // other types to Gson.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(repository);
    }
}
