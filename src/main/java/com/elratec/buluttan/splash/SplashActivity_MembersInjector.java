/*
 * Assigns the given presenter directly to the activity's non-private presenter field.
 */
package com.elratec.buluttan.splash;

public final class SplashActivity_MembersInjector {

    public static void injectPresenter(SplashActivity splashActivity, SplashPresenter presenter) {
        splashActivity.presenter = presenter;
    }
}
