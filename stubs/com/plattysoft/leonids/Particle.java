// Stand-in for com.plattysoft.leonids.Particle (Leonids particles): one particle's state, with
// the public field that the app's modifier changes.
package com.plattysoft.leonids;

public class Particle {

    public int mAlpha = 255;

    public Particle() {
    }
}
