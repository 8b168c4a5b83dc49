// Stand-in for the Facebook SDK's com.facebook.appevents.AppEvent, under the name c that the
// library fragment com/facebook/b0/d.java uses: one logged app event, by name.
package com.facebook.b0;

import java.io.Serializable;

public class c implements Serializable {

    private final String name;

    public c(String name) {
        this.name = name;
    }
}
