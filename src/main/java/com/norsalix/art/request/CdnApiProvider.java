/*
 * Builds the CDN Retrofit service the first time RequestManager.cdnApi is read. It wires the
 * shared, lazily built OkHttpClient and a LoganSquare JSON converter to a base URL that a system
 * property can override.
 */
package com.norsalix.art.request;

import kotlin.jvm.internal.Lambda;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CdnApiProvider extends Lambda implements Function0 {

	public static final CdnApiProvider instance = new CdnApiProvider();

	@Override
	public Object invoke() {

		final RequestManager manager = RequestManager.instance;
		final Retrofit.Builder builder = new Retrofit.Builder();
		// Reading httpClient here runs HttpClientProvider if it has not run yet, so this service
		// uses the same cache and header interceptor as the main API service.
		final Object client = RequestManager.httpClient.getValue();
		Intrinsics.checkNotNullExpressionValue(client, "<get-mHttpClient>(...)");
		final Retrofit retrofit = builder
			.client((OkHttpClient)client)
			.addConverterFactory(LoganSquareConverterFactory.create())
			.baseUrl(System.getProperty("findDiff.cdnBaseUrl", "https://cdn.studio.example/"))
			.build();

		Object create = retrofit.create(CdnApi.class);
		Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(CdnApi::class.java)");
		return (CdnApi)create;
	}

	public CdnApiProvider() {
		super(0);
	}
}
