// Stand-in for Crashlytics core's com.crashlytics.android.core.Report, under the name o0 that the
// library fragment com/crashlytics/android/e/z.java implements: a() = getCustomHeaders, b() =
// getFiles, c() = getFileName, d() = getIdentifier, e() = getType, f() = getFile, remove(); the
// nested enum a = Report.Type.
package com.crashlytics.android.e;

import java.io.File;
import java.util.Map;

interface o0 {

    enum a {
        JAVA
    }

    Map<String, String> a();

    File[] b();

    String c();

    String d();

    a e();

    File f();

    void remove();
}
