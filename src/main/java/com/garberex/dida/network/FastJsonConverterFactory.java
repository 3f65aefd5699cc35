/*
 * Retrofit response converter that turns each response body into the type the API method declares,
 * using fastjson.
 */
package com.garberex.dida.network;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that parses response bodies with fastjson into the declared type (Result).
 */
public class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    private FastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // A new converter is made for each requested type and captures it, so generic return types
        // are parsed with their full Type.
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    // body.string() reads the whole body into memory before parsing, and any parse
                    // exception propagates to the RxJava onError path.
                    return JSON.parseObject(body.string(), type);
                } finally {
                    // Closing the body in finally releases the connection even when parsing
                    // throws.
                    body.close();
                }
            }
        };
    }
}
