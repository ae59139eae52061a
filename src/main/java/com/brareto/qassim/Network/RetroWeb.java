package com.brareto.qassim.Network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance for the whole app, built on first use. The paths in ServicesApi are
 * relative to the base URL, which is read from the "qassim.api.url" system property. Callbacks
 * run on the main thread, since every screen touches its views from them.
 */
public class RetroWeb {
    private static Retrofit qassimRetrofit;

    public static synchronized Retrofit getQassimRetrofit() {
        if (qassimRetrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            qassimRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("qassim.api.url", "http://127.0.0.1:8090/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return qassimRetrofit;
    }
}
