// Stand-in for Crashlytics core's com.crashlytics.android.core.ReportUploader, under the name p0
// that the library fragment com/crashlytics/android/e/z.java reads: g = HEADER_INVALID_CLS_FILE,
// the upload header that marks a report as an invalid session file.
package com.crashlytics.android.e;

import java.util.Collections;
import java.util.Map;

class p0 {

    static final Map<String, String> g =
            Collections.singletonMap("X-CRASHLYTICS-INVALID-SESSION", "1");

    private p0() {
    }
}
