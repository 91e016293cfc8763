package com.norsalix.art.request;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.KotlinLambda;

public final class ConverterFactoryProvider extends KotlinLambda implements Function0 {
	public static final ConverterFactoryProvider instance = new ConverterFactoryProvider();

	public ConverterFactoryProvider() {
		super(0);
	}

	/**
	 * Returns a new LoganSquare factory on each call; the lazy RequestManager.converterFactory
	 * keeps one.
	 */
	@Override
	public Object invoke() {

		return LoganSquareConverterFactory.create();
	}
}
