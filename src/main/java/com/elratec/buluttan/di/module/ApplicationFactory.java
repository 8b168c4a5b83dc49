/*
 * Supplies the Application held by AppModule. Each get() calls getApp again and returns the same
 * held app, or throws NullPointerException if it is null.
 */
package com.elratec.buluttan.di.module;

import android.app.Application;

public final class ApplicationFactory implements javax.inject.Provider<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    Application application = instance.getApp();
    dagger.internal.Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
