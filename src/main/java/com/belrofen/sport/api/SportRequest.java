/*
 * Builds the app's Retrofit SportApi on first call and returns that same instance on every later
 * call. Bodies are parsed by Gson, and calls can return RxJava observables.
 */
package com.belrofen.sport.api;

import com.belrofen.sport.R;
import com.belrofen.sport.application.SportApp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one SportApi of the app, made on first use against the api_base_url setting.
 */
public class SportRequest {
    private static SportApi sSportApi;

    /**
     * Synchronized so two threads calling first cannot build two instances. SportApp's context
     * must already exist when this first runs.
     */
    public static synchronized SportApi getSportApi() {
        if (sSportApi == null) {
            sSportApi = new Retrofit.Builder()
                    .baseUrl(SportApp.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(SportApi.class);
        }
        return sSportApi;
    }
}
