// Stand-in for com.plattysoft.leonids.modifiers.ParticleModifier (Leonids particles).
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public interface ParticleModifier {

    /** Changes the particle for the time (ms) since it was started. */
    void apply(Particle particle, long miliseconds);
}
