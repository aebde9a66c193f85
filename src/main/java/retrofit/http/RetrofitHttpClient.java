/*
 * Builds one Retrofit instance from the Builder's settings. It wires an OkHttp client with
 * 30-second connect and read timeouts, an interceptor that adds the configured headers to each
 * request and can log its method and URL, Gson conversion with an optional Date deserializer, and
 * RxJava call adapters. The Builder only collects values, all wiring happens in the private
 * constructor, and retrofit() hands out the result for creating service interfaces.
 */
package retrofit.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端：基础地址、统一请求头、可选的 .NET 日期解析与请求日志，接口返回 Rx Observable
 */
public class RetrofitHttpClient {

	private static final String TAG = "RetrofitHttpClient";
	private final Retrofit retrofit;

	private RetrofitHttpClient(Builder builder) {
		OkHttpClient.Builder client = new OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS);
		// The interceptor reads the Builder's own map on each request rather than a copy. Headers
		// added to that same Builder after build() therefore also reach this client.
		final Map<String, String> headers = builder.headers;
		final boolean log = builder.log;
		client.addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request.Builder request = chain.request().newBuilder();
				for (Map.Entry<String, String> header : headers.entrySet()) {
					// Headers with a null value are skipped, and header() replaces any header of
					// the same name that the request already carried.
					if (header.getValue() != null) {
						request.header(header.getKey(), header.getValue());
					}
				}
				Request sent = request.build();
				if (log) {
					Log.d(TAG, sent.method() + " " + sent.url());
				}
				return chain.proceed(sent);
			}
		});
		if (!builder.cache) {
			client.cache(null);
		}
		GsonBuilder gson = new GsonBuilder();
		if (builder.dotNetDeserializer) {
			// Only java.util.Date fields get this deserializer; every other type is converted with
			// Gson's defaults.
			gson.registerTypeAdapter(Date.class, new DotNetDateDeserializer());
		}
		retrofit = new Retrofit.Builder()
				.baseUrl(builder.baseUrl)
				.client(client.build())
				.addConverterFactory(GsonConverterFactory.create(gson.create()))
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
	}

	public Retrofit retrofit() {
		return retrofit;
	}

	/**
	 * 读 "/Date(ms+0800)/" 格式的时间
	 */
	private static class DotNetDateDeserializer implements JsonDeserializer<Date> {
		/**
		 * Group 1 holds the signed millisecond count, and group 2 holds an optional +hhmm or -hhmm
		 * offset.
		 */
		private static final Pattern PATTERN = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

		@Override
		public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
				throws JsonParseException {
			// getAsString needs a primitive JSON value, and find() accepts a match anywhere inside
			// the string.
			Matcher matcher = PATTERN.matcher(json.getAsString());
			if (!matcher.find()) {
				throw new JsonParseException("not a .NET date: " + json);
			}
			// Only group 1 feeds the Date: "/Date(1000+0800)/" gives the instant 1000 ms after the
			// epoch, and the matched offset is not applied.
			return new Date(Long.parseLong(matcher.group(1)));
		}
	}

	public static class Builder {
		private String baseUrl;
		private final Map<String, String> headers = new HashMap<String, String>();
		private boolean dotNetDeserializer;
		private boolean log;
		private boolean cache;

		public Builder baseUrl(String baseUrl) {
			this.baseUrl = baseUrl;
			return this;
		}

		/**
		 * Merges into the existing map, so repeated calls add up and a later value overwrites an
		 * earlier one for the same key; a null map is ignored.
		 */
		public Builder addHeader(Map<String, String> headers) {
			if (headers != null) {
				this.headers.putAll(headers);
			}
			return this;
		}

		public Builder addDotNetDeserializer(boolean dotNetDeserializer) {
			this.dotNetDeserializer = dotNetDeserializer;
			return this;
		}

		public Builder addLog(boolean log) {
			this.log = log;
			return this;
		}

		public Builder addCache(boolean cache) {
			this.cache = cache;
			return this;
		}

		public RetrofitHttpClient build() {
			return new RetrofitHttpClient(this);
		}
	}
}
