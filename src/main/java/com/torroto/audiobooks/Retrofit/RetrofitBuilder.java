/*
 * Lazily creates one Retrofit-generated ApiEndpointInterface and hands it out through
 * getInstance().getRetrofit(). The private constructor sets the base URL from URLs.server and
 * Jackson conversion. It also sets an executor that posts every callback onto the main looper.
 */
package com.torroto.audiobooks.Retrofit;

import android.os.Handler;
import android.os.Looper;

import com.torroto.audiobooks.URLs;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * One Retrofit client for the whole app. Replies are read with Jackson and handed to the callbacks
 * on the main thread.
 */
public class RetrofitBuilder {
    private static RetrofitBuilder instance;
    private final ApiEndpointInterface apiEndpointInterface;

    private RetrofitBuilder() {
        // The handler is bound to the main looper, so callbacks may touch views, as HomeFragment's
        // onResponse does with its adapter.
        final Handler handler = new Handler(Looper.getMainLooper());
        apiEndpointInterface = new Retrofit.Builder()
                .baseUrl(URLs.server("https://api.vendor-site.example/api/"))
                .addConverterFactory(JacksonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        handler.post(runnable);
                    }
                })
                .build()
                .create(ApiEndpointInterface.class);
    }

    /**
     * synchronized, so two threads calling it for the first time at once cannot build two clients.
     */
    public static synchronized RetrofitBuilder getInstance() {
        if (instance == null) {
            instance = new RetrofitBuilder();
        }
        return instance;
    }

    public ApiEndpointInterface getRetrofit() {
        return apiEndpointInterface;
    }
}
