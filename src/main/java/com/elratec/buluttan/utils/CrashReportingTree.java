/*
 * Timber tree that logs each message as DebugTree does and also to the Crashlytics log, without
 * the throwable.
 */
package com.elratec.buluttan.utils;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public final class CrashReportingTree extends Timber.DebugTree {

    @Override
    protected void log(int priority, String tag, String message, Throwable throwable) {
        super.log(priority, tag, message, throwable);
        Crashlytics.log(priority, tag, message);
    }
}
