package com.elratec.buluttan.utils;

import com.crashlytics.android.Crashlytics;

import r.a.a;

public final class CrashReportingTree extends a.b {

    @Override
    protected void j(int priority, String tag, String message, Throwable throwable) {
        // Runs the parent behaviour first, then also sends priority, tag and message to
        // Crashlytics. The throwable is not passed on.
        super.j(priority, tag, message, throwable);
        Crashlytics.log(priority, tag, message);
    }
}
