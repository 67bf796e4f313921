/*
 * Builds a Retrofit APIService on an OkHttpClient with 60-second read and connect timeouts and a
 * Gson converter. Each getClient call creates a fresh client and proxy, so callers share neither.
 */
package com.evnodex.changdi.http;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class HttpUtils {
    public static APIService getClient(){
        OkHttpClient okHttpClient  = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but logs nothing; higher levels log
        // requests and responses.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        okHttpClient.interceptors().add(loggingInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RequestAPI.BASEURL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }
}
