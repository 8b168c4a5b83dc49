// Stand-in for the Facebook SDK's com.facebook.appevents.SessionEventsState, under the name l_2
// that the library fragment com/facebook/b0/d.java calls: the events gathered for one app/token
// pair and not sent yet. a(event) = addEvent (at most 1000 are kept, later ones are counted as
// skipped), c() = getAccumulatedEventCount.
package com.facebook.b0;

import com.facebook.internal.b;

import java.util.ArrayList;
import java.util.List;

public class l_2 {

    private static final int MAX_ACCUMULATED_LOG_EVENTS = 1000;

    private final List<c> accumulatedEvents = new ArrayList<>();
    private final b attributionIdentifiers;
    private final String anonymousAppDeviceGUID;
    private int numSkippedEventsDueToFullBuffer;

    public l_2(b identifiers, String anonymousGUID) {
        this.attributionIdentifiers = identifiers;
        this.anonymousAppDeviceGUID = anonymousGUID;
    }

    public synchronized void a(c event) {
        if (accumulatedEvents.size() >= MAX_ACCUMULATED_LOG_EVENTS) {
            numSkippedEventsDueToFullBuffer++;
        } else {
            accumulatedEvents.add(event);
        }
    }

    public synchronized int c() {
        return accumulatedEvents.size();
    }
}
