package com.norsalix.art.request;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.KotlinLambda;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the API Retrofit service on the first read of RequestManager.findDiffApi. Reading
 * httpClient here also builds the shared client if no one has yet.
 */
public final class FindDiffApiProvider extends KotlinLambda implements Function0 {
	public static final FindDiffApiProvider instance = new FindDiffApiProvider();
	@Override
	public Object invoke() {

		final RequestManager manager = RequestManager.instance;
		final Retrofit.Builder builder = new Retrofit.Builder();
		final Object client = RequestManager.httpClient.getValue();
		Intrinsics.checkNotNullExpressionValue(client, "<get-mHttpClient>(...)");
		// Only the base URL differs from the CDN service. The trailing slash is required by
		// Retrofit.
		final Retrofit retrofit = builder
			.client((OkHttpClient)client)
			.addConverterFactory(LoganSquareConverterFactory.create())
			.baseUrl("https://api.studio.example/")
			.build();

		Object create = retrofit.create(com.norsalix.art.request.FindDiffApi.class);
		Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(FindDiffApi::class.java)");
		return (FindDiffApi)create;
	}

	public FindDiffApiProvider() {
		super(0);
	}
}
