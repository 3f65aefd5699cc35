/*
 * Builds Retrofit proxies for ApiService that send requests through OkHttp, convert response
 * bodies with FastJson and return RxJava2 Observables. Each getApiService call builds a new
 * OkHttpClient with long timeouts and an interceptor that adds two device headers to every
 * request. The no-argument overload first calls MyApp.syscUserInfo when MyApp.getUser_2 returns
 * null. The url overload also stores its Retrofit in the static retrofit field.
 */
package com.garberex.dida.network;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.network.api.ApiService;
import com.garberex.dida.utils.AppUtils;
import com.garberex.dida.utils.GetMacUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;

public class RetrofitUtils {
    /**
     * Shared connect, read and write timeout in milliseconds: 10*60*1000 = 600000 ms, ten minutes
     * for each phase.
     */
    private static final long NETWORK_TIME_OUT = 10*60*1000;
    private static Retrofit retrofit = null;

    /**
     * Builds a new OkHttpClient and Retrofit on every call against the base URL, and leaves
     * the static retrofit field as it was. The system property "dida.baseUrl" points the app at
     * another server; without it the fixed address is used.
     */
    private static Retrofit getRetrofit() {

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("dida.baseUrl", "https://api.example/dida-server/"))
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .connectTimeout(NETWORK_TIME_OUT, TimeUnit.MILLISECONDS)
                        .readTimeout(NETWORK_TIME_OUT, TimeUnit.MILLISECONDS)
                        .writeTimeout(NETWORK_TIME_OUT, TimeUnit.MILLISECONDS)
                        .addInterceptor(setInterceptor())
                        .build())
                .build();
    }

    private static Retrofit getRetrofit(String url) {

        // Each call overwrites the static field. Retrofit rejects a base url that does not end in
        // a slash with IllegalArgumentException, so callers must pass one shaped like the default
        // address.
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .connectTimeout(NETWORK_TIME_OUT, TimeUnit.MILLISECONDS)
                        .readTimeout(NETWORK_TIME_OUT, TimeUnit.MILLISECONDS)
                        .writeTimeout(NETWORK_TIME_OUT, TimeUnit.MILLISECONDS)
                        .addInterceptor(setInterceptor())
                        .build())
                .build();
        return retrofit;
    }

    /**
     * Returns a new interceptor for each client. It rebuilds every outgoing request with wifi and
     * deviceId headers, keeps the same method and body, and passes the request on down the chain.
     */
    private static Interceptor setInterceptor() {

        Interceptor logInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                //这里拦截加了个请求头参数 wifi:mac地址
                request = request.newBuilder().addHeader("wifi", GetMacUtils.getMac(MyApp.getApp()))
                        .addHeader("deviceId", AppUtils.getUUID(MyApp.getApp()))
                        .method(request.method(), request.body()).build();

                // OkHttp's addHeader appends rather than replaces, so a request that already
                // carries either name is sent with both values.
                return chain.proceed(request);
            }
        };
        return logInterceptor;
    }

    /**
     * Reads the request body as UTF-8 text by writing it into an okio Buffer. It returns an empty
     * string when there is no body or when writing throws IOException.
     */
    private static String getRequestBodyToString(Request request) {

        Request copy;
        String jsonStr = "";
        if (request.body() != null) {
            try {
                copy = request.newBuilder().build();
                Buffer buffer;
                buffer = new Buffer();
                copy.body().writeTo(buffer);
                jsonStr = buffer.readUtf8();
            } catch (final IOException e) {
            }
        }
        return jsonStr;
    }

    public static ApiService getApiService() {
        // The proxy is not cached, so every call repeats the whole client and Retrofit setup
        // against the default base url.
        if (MyApp.getUser_2() == null) {
            MyApp.syscUserInfo();
        }

        return getRetrofit().create(ApiService.class);
    }

    public static ApiService getApiService(String url) {

        // Binds the same interface to a base url chosen by the caller, through the overload that
        // records the Retrofit.
        return getRetrofit(url).create(ApiService.class);
    }


}
