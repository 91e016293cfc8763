/*
 * Holds the app's lazily built network objects. Each Lazy runs its provider once, on the first
 * getValue, and both Retrofit services read httpClient, so they share one OkHttpClient.
 */
package com.norsalix.art.request;

import kotlin.LazyKt;
import kotlin.Lazy;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.AppInfoUtils;

public final class RequestManager {

	public static final RequestManager instance = new RequestManager();

	public static final Lazy cdnApi = LazyKt.lazy(CdnApiProvider.instance);
	public static final Lazy findDiffApi = LazyKt.lazy(FindDiffApiProvider.instance);
	public static final Lazy httpClient = LazyKt.lazy(HttpClientProvider.instance);
	public static final Lazy converterFactory = LazyKt.lazy(ConverterFactoryProvider.instance);

	public final synchronized FindDiffApi getFindDiffApi() {
		return (FindDiffApi) findDiffApi.getValue();
	}

	@JsonObject
	public static final class Error {
		@JsonField
		public int errorCode;

		@JsonField
		public String errorMsg;
	}
}
