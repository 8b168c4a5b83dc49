/*
 * Supplies an AboutPresenter for injection: each get() takes a String from stringProvider, passes
 * it to ActivityModule.createAboutModel, and rejects a null result.
 */
package com.elratec.buluttan.di.module;

import com.elratec.buluttan.about.AboutPresenter;

public final class AboutFactory implements javax.inject.Provider<AboutPresenter> {
  private final ActivityModule module;

  private final javax.inject.Provider<String> stringProvider;

  public AboutFactory(ActivityModule module, javax.inject.Provider<String> stringProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
  }

  @Override
  public AboutPresenter get() {
    // Asks stringProvider again on every call, so each presenter is built from whatever String
    // that provider returns at that moment.
    return provideAboutModel(module, stringProvider.get());
  }

  public static AboutFactory create(ActivityModule module,
      javax.inject.Provider<String> stringProvider) {
    return new AboutFactory(module, stringProvider);
  }

  public static AboutPresenter provideAboutModel(ActivityModule instance, String s) {
    AboutPresenter presenter = instance.createAboutModel(s);
    // A null from createAboutModel becomes a NullPointerException with this message, so callers
    // never receive a null presenter.
    dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
