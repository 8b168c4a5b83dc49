/*
 * Writes the presenter straight into AboutActivity's package-private field.
 */
package com.elratec.buluttan.about;

public final class AboutPresenterInjector {

    public static void setPresenter(AboutActivity to, AboutPresenter presenter) {
        to.presenter = presenter;
    }

}
