/*
 * Supplies the HTTP logging interceptor. Each get() calls NetworkModule.provideLoggingInterceptor,
 * which builds a new interceptor at BODY level, and a null result raises NullPointerException.
 */
package com.elratec.buluttan.di.module;

public final class LoggingInterceptorFactory implements javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public okhttp3.logging.HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  /**
   * Static form that needs only the module, so it can be called without a factory instance.
   */
  public static okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    okhttp3.logging.HttpLoggingInterceptor interceptor = instance.provideLoggingInterceptor();
    dagger.internal.Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
