/*
 * Builds the one OkHttpClient that both Retrofit services share, reached lazily through
 * RequestManager.httpClient. It first resolves a Context through three fallbacks, then picks a
 * cache folder, with fallbacks of its own when external storage cannot be used. It then makes a
 * "request-cache" subfolder there for a 50 MiB HTTP cache. Requests get a header interceptor, a 15
 * second connect timeout and redirect following.
 */
package com.norsalix.art.request;

import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.os.Environment;

import com.ixvonix.lib.ContextHolder;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import com.ixvonix.lib.FileUtils;
import com.ixvonix.lib.HeaderInterceptor;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.AppContextProvider;
import com.norsalix.art.FindDifferencesApplication;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class HttpClientProvider extends Lambda implements Function0 {

	public static final HttpClientProvider instance = new HttpClientProvider();

	@Override
	public Object invoke() {
		File directory;
		final WeakReference<Context> atomicReference = ContextHolder.contextRef;
		Context appContext;
		// Context lookup order is the held weak reference, then AppContextProvider, then the
		// application instance; checkNotNull throws when all three are null.
		if(atomicReference == null) {
			appContext = null;
		} else {
			appContext = atomicReference.get();
		}
		if(appContext == null) {
			appContext = AppContextProvider.getContext();
		}
		if(appContext == null) {
			FindDifferencesApplication.Companion companion = FindDifferencesApplication.Companion;
			appContext = FindDifferencesApplication.instance;
			Intrinsics.checkNotNull(appContext);
		}

		int fileFlag = FileUtils.NONE;
		try {
			String sDCardPath = Environment.getExternalStorageDirectory() + "/Android/data/com.free.finddifference.spot.differences.game/cache";
			directory = new File(sDCardPath);

			// A path that exists as a plain file counts as missing, and mkdirs then returns false
			// for it, which sends the code to the fallbacks below.
			if (!directory.exists() || !directory.isDirectory())
			{
				if (!directory.mkdirs())
				{
					try {
						// Fallback order is the first external cache dir when one exists,
						// otherwise the internal cache dir; any error along the way also ends at
						// the internal cache dir.
						File[] cacheDirs = ContextCompat.getExternalCacheDirs(appContext);

						File dir = null;
						if (cacheDirs != null && cacheDirs.length > 0) {
							dir = cacheDirs[0];
						}
						if (dir != null) {
							directory = dir;
							FileUtils.ensureDirectory(directory);

						} else {
							directory = appContext.getCacheDir();
						}
					} catch (final Throwable th) {
						directory = appContext.getCacheDir();
					}
				}
			}

		} catch (Exception e) {
			// Applies the same fallback when building or probing the external storage path throws.
			e.printStackTrace();
			try {
				File[] cacheDirs = ContextCompat.getExternalCacheDirs(appContext);

				File dir = null;
				if (cacheDirs != null && cacheDirs.length > 0) {
					dir = cacheDirs[0];
				}
				if (dir != null) {
					directory = dir;
					FileUtils.ensureDirectory(directory);

				} else {
					directory = appContext.getCacheDir();
				}
			} catch (final Throwable th) {
				directory = appContext.getCacheDir();
			}
		}

		final File cache = new File(directory, "request-cache");
		FileUtils.ensureDirectory(cache);

		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		// The context is resolved again, in the same order, for the HeaderInterceptor.
		Context interceptorContext = null;
		final WeakReference<Context> interceptorContextRef = ContextHolder.contextRef;
		if (interceptorContextRef != null) {
			interceptorContext = interceptorContextRef.get();
		}
		if (interceptorContext == null) {
			interceptorContext = AppContextProvider.getContext();
		}
		if (interceptorContext == null) {
			FindDifferencesApplication.Companion companion = FindDifferencesApplication.Companion;
			interceptorContext = FindDifferencesApplication.instance;
			Intrinsics.checkNotNull(interceptorContext);
		}
		OkHttpClient.Builder builder = clientBuilder.addInterceptor(new HeaderInterceptor(interceptorContext)).connectTimeout(15L, TimeUnit.SECONDS);
		final RequestManager requestManager = RequestManager.instance;
		// 41943040 * 1250 / 1000 = 52428800 bytes, a 50 MiB cache; the sum stays within long
		// range.
		return builder.cache(new Cache(cache, 41943040L * 1250L / 1000L)).followRedirects(true).build();

	}

	public HttpClientProvider() {
		super(0);
	}
}
