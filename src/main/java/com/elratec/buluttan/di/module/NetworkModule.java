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
  Marker provideApiService(p.l_2 retrofit) {
    return retrofit.d(Marker.class);
  }

  /**
   * Provides the Retrofit object.
   * @return the Retrofit object
   */
  p.l_2 provideRetrofit(com.google.gson.f_2 gson, l.x client) {
    p.l_2.b builder = new p.l_2.b();
    // The trailing slash matters: relative endpoint paths resolve under the versioned path segment
    // instead of replacing that last segment.
    builder.c("https://graph.facebook.com/v2.7/");
    builder.b(p.o.a.a.d(gson));
    builder.a(retrofit2.adapter.rxjava.d.d());
    builder.g(client);
    return builder.e();
  }

  com.google.gson.f_2 provideGson() {
    com.google.gson.g_2 gsonBuilder = new com.google.gson.g_2();
    // Adapters are registered before the build call because the built Gson instance cannot take
    // more afterwards.
    gsonBuilder.c(AdapterFactory.create());
    com.google.gson.f_2 gson = gsonBuilder.b();
    return gson;
  }

  l.h0.a provideLoggingInterceptor() {
    l.h0.a interceptor = new l.h0.a();
    interceptor.e(l.h0.a.a_2.BODY);
    return interceptor;
  }

  l.x provideHttpClient(l.h0.a loggingInterceptor) {
    l.x.b builder = new l.x.b();
    builder.c(30, TimeUnit.SECONDS);
    builder.e(30, TimeUnit.SECONDS);
    builder.f(30, TimeUnit.SECONDS);
    // Only HTTP_1_1 is offered, passed as a one-element immutable list.
    builder.d(Collections.singletonList(l.y.HTTP_1_1));
    builder.a(loggingInterceptor);

    return builder.b();
  }
}
