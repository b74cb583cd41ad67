package com.zalteto.goldenShops.Utils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The shop's API. The system property goldenShops.api points the app at another server.
     */
    public static final String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Callbacks are posted to the main looper, as Retrofit does by itself only on a device.
     */
    public static Retrofit getRetrofitInstance() {
        Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("goldenShops.api", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build();
    }
}
