/*
 * Builds the main API Retrofit service for RequestManager.findDiffApi. It is built the same way as
 * the CDN service but reads a different base URL property, so both services share one
 * OkHttpClient.
 */
package com.norsalix.art.request;

import kotlin.jvm.internal.Lambda;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class FindDiffApiProvider extends Lambda implements Function0 {
	public static final FindDiffApiProvider instance = new FindDiffApiProvider();
	@Override
	public Object invoke() {

		final RequestManager manager = RequestManager.instance;
		final Retrofit.Builder builder = new Retrofit.Builder();
		final Object client = RequestManager.httpClient.getValue();
		Intrinsics.checkNotNullExpressionValue(client, "<get-mHttpClient>(...)");
		// The property "findDiff.apiBaseUrl" replaces the default. Retrofit rejects a base URL
		// whose path does not end in "/", so any override must keep the trailing slash.
		final Retrofit retrofit = builder
			.client((OkHttpClient)client)
			.addConverterFactory(LoganSquareConverterFactory.create())
			.baseUrl(System.getProperty("findDiff.apiBaseUrl", "https://api.studio.example/"))
			.build();

		Object create = retrofit.create(com.norsalix.art.request.FindDiffApi.class);
		Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(FindDiffApi::class.java)");
		return (FindDiffApi)create;
	}

	public FindDiffApiProvider() {
		super(0);
	}
}
