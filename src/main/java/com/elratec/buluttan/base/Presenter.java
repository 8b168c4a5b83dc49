/*
 * Contract for binding a presenter to a view and later releasing it.
 */
package com.elratec.buluttan.base;

public interface Presenter<View> {
    void attachView(View view);
    void detachView();
}
