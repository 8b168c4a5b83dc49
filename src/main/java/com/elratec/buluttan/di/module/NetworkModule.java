/*
 * Builds the HTTP stack in layers: provideLoggingInterceptor feeds provideHttpClient, that client
 * and provideGson's Gson feed provideRetrofit, and the resulting Retrofit feeds provideApiService.
 * Separate factories call each method and null-check its result. Every method builds a new object
 * per call, and the module keeps no state.
 */
package com.elratec.buluttan.di.module;

import com.elratec.buluttan.adapters.AdapterFactory;
import com.elratec.buluttan.adapters.Marker;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Module which provides all required dependencies about network
 */
public final class NetworkModule {

  /**
   * Provides the Marker service implementation.
   * @param retrofit the Retrofit object used to instantiate the service
   * @return the Marker service implementation.
   */
  Marker provideApiService(retrofit2.Retrofit retrofit) {
    // Retrofit generates the implementation from the annotations on the Marker interface, using
    // the base URL, converter and call adapter set up in provideRetrofit.
    return retrofit.create(Marker.class);
  }

  /**
   * Provides the Retrofit object.
   * @return the Retrofit object
   */
  retrofit2.Retrofit provideRetrofit(com.google.gson.Gson gson, okhttp3.OkHttpClient client) {
    retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
    // Retrofit rejects a base URL that does not end with a slash; relative paths in Marker are
    // resolved against this one.
    builder.baseUrl("https://graph.facebook.com/v2.7/");
    builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
    // Lets Marker methods return RxJava Observables instead of Call objects.
    builder.addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create());
    builder.client(client);
    return builder.build();
  }

  com.google.gson.Gson provideGson() {
    com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
    // Registers AdapterFactory so that JSON for the types it covers is read and written through
    // its adapters.
    gsonBuilder.registerTypeAdapterFactory(AdapterFactory.create());
    return gsonBuilder.create();
  }

  okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor() {
    okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
    // BODY level logs the headers and full request and response bodies of every call made through
    // the client.
    interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
    return interceptor;
  }

  okhttp3.OkHttpClient provideHttpClient(okhttp3.logging.HttpLoggingInterceptor loggingInterceptor) {
    okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
    // Connect, read and write each wait up to 30 seconds before the call fails with a timeout.
    builder.connectTimeout(30, TimeUnit.SECONDS);
    builder.readTimeout(30, TimeUnit.SECONDS);
    builder.writeTimeout(30, TimeUnit.SECONDS);
    // Restricts the client to HTTP/1.1, so HTTP/2 is not negotiated even with servers that offer
    // it.
    builder.protocols(Collections.singletonList(okhttp3.Protocol.HTTP_1_1));
    // Added as an application interceptor, so it sees each call once as the app made it, not each
    // network-level redirect or retry.
    builder.addInterceptor(loggingInterceptor);

    return builder.build();
  }
}
