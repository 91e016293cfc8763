/*
 * Supplies a new LoganSquare converter factory the first time RequestManager.converterFactory is
 * read; the Lambda arity of 0 matches Function0.
 */
package com.norsalix.art.request;

import kotlin.jvm.internal.Lambda;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import kotlin.jvm.functions.Function0;

public final class ConverterFactoryProvider extends Lambda implements Function0 {
	public static final ConverterFactoryProvider instance = new ConverterFactoryProvider();

	public ConverterFactoryProvider() {
		super(0);
	}

	@Override
	public Object invoke() {

		return LoganSquareConverterFactory.create();
	}
}
