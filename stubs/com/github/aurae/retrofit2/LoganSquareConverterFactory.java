// Stand-in for the LoganSquare converter for Retrofit (not to be had): reads response bodies and writes request bodies as JSON through LoganSquare's generated mappers.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Picks a converter by the Java type Retrofit asks about: a plain class, a List of a class or a
 * Map from String to a class use LoganSquare's own parse and serialize calls for that shape, and
 * any other parameterized type uses a mapper built reflectively by loganSquareType. Any other kind
 * of type gets null, so Retrofit moves on to its next factory. Response converters close the body
 * once read, and request bodies are sent as UTF-8 JSON.
 */
public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private LoganSquareConverterFactory() {
    }

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class) {
            Class<?> cls = (Class<?>) type;
            return body -> {
                try (ResponseBody b = body; InputStream in = b.byteStream()) {
                    return LoganSquare.parse(in, cls);
                }
            };
        }
        if (type instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.ParameterizedType pt = (java.lang.reflect.ParameterizedType) type;
            Type raw = pt.getRawType();
            Type[] args = pt.getActualTypeArguments();
            if (raw == List.class && args.length == 1 && args[0] instanceof Class) {
                Class<?> item = (Class<?>) args[0];
                return body -> {
                    try (ResponseBody b = body; InputStream in = b.byteStream()) {
                        return LoganSquare.parseList(in, item);
                    }
                };
            }
            if (raw == Map.class && args.length == 2 && args[0] == String.class && args[1] instanceof Class) {
                Class<?> value = (Class<?>) args[1];
                return body -> {
                    try (ResponseBody b = body; InputStream in = b.byteStream()) {
                        return LoganSquare.parseMap(in, value);
                    }
                };
            }
            JsonMapper<?> mapper = LoganSquare.mapperFor(loganSquareType(type));
            return body -> {
                try (ResponseBody b = body; InputStream in = b.byteStream()) {
                    return mapper.parse(in);
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class) {
            return value -> RequestBody.create(MEDIA_TYPE, LoganSquare.serialize(value));
        }
        if (type instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.ParameterizedType pt = (java.lang.reflect.ParameterizedType) type;
            Type raw = pt.getRawType();
            Type[] args = pt.getActualTypeArguments();
            if (raw == List.class && args.length == 1 && args[0] instanceof Class) {
                @SuppressWarnings("unchecked")
                Class<Object> item = (Class<Object>) args[0];
                return value -> RequestBody.create(MEDIA_TYPE, LoganSquare.serialize((List<Object>) value, item));
            }
            if (raw == Map.class && args.length == 2 && args[0] == String.class && args[1] instanceof Class) {
                @SuppressWarnings("unchecked")
                Class<Object> item = (Class<Object>) args[1];
                return value -> RequestBody.create(MEDIA_TYPE, LoganSquare.serialize((Map<String, Object>) value, item));
            }
            @SuppressWarnings("unchecked")
            JsonMapper<Object> mapper = (JsonMapper<Object>) LoganSquare.mapperFor(loganSquareType(type));
            return value -> RequestBody.create(MEDIA_TYPE, mapper.serialize(value));
        }
        return null;
    }

    /**
     * LoganSquare's ParameterizedType is built from a subclass's type argument, so a type known
     * only at run time goes through its concrete subclass, which takes the Type directly.
     */
    @SuppressWarnings("unchecked")
    private static com.bluelinelabs.logansquare.ParameterizedType<Object> loganSquareType(Type type) {
        try {
            Class<?> concrete = Class.forName("com.bluelinelabs.logansquare.ParameterizedType$ConcreteParameterizedType");
            Constructor<?> constructor = concrete.getDeclaredConstructor(Type.class);
            constructor.setAccessible(true);
            return (com.bluelinelabs.logansquare.ParameterizedType<Object>) constructor.newInstance(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build a LoganSquare ParameterizedType for " + type, e);
        }
    }
}
