/*
 * Sets the activity's package-visible presenter field from outside the activity.
 */
package com.elratec.buluttan.requestlocation;

public final class RequestLocationInjector {

    public static void injectPresenter(RequestLocationActivity activity, RequestLocationPresenter requestLocationPresenter) {
        activity.presenter = requestLocationPresenter;
    }
}
