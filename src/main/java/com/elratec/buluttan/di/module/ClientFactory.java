package com.elratec.buluttan.di.module;

import android.app.Application;

/**
 * Passes the application from applicationProvider to AppModule.createClient, which hands its
 * application context to the new o.a.a.a.a; a new one is built per get().
 */
public final class ClientFactory implements k.a.a<o.a.a.a.a> {
  private final AppModule module;

  private final k.a.a<Application> applicationProvider;

  public ClientFactory(AppModule module, k.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public o.a.a.a.a get() {
    return provideClient(module, applicationProvider.get());
  }

  public static ClientFactory create(AppModule module,
      k.a.a<Application> applicationProvider) {
    return new ClientFactory(module, applicationProvider);
  }

  public static o.a.a.a.a provideClient(AppModule instance, Application application) {
    o.a.a.a.a client = instance.createClient(application);
    h.a.d.c(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
