package com.elratec.buluttan.di.module;

/**
 * Each get() yields a new interceptor, already set to the BODY level by NetworkModule.
 */
public final class LoggingInterceptorFactory implements k.a.a<l.h0.a> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public l.h0.a get() {
    return provideLoggingInterceptor(module);
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static l.h0.a provideLoggingInterceptor(NetworkModule instance) {
    l.h0.a interceptor = instance.provideLoggingInterceptor();
    h.a.d.c(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
