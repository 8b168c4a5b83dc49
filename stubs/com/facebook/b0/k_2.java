// Stand-in for the Facebook SDK's com.facebook.appevents.PersistedEvents, under the name k_2 that
// the library fragment com/facebook/b0/d.java calls: the events read back from disk, by app/token
// pair. d() = keySet, c(key) = get.
package com.facebook.b0;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class k_2 {

    private final HashMap<a, List<c>> events;

    public k_2(HashMap<a, List<c>> events) {
        this.events = new HashMap<>(events);
    }

    public Set<a> d() {
        return events.keySet();
    }

    public List<c> c(a key) {
        return events.get(key);
    }
}
