/*
 * Empty marker type for the view that AboutPresenter attaches to.
 */
package com.elratec.buluttan.about;

interface AboutView {
}
