package com.elratec.buluttan.utils;

import android.app.Activity;

import com.elratec.buluttan.R;

public final class ParticleEmitterFactory {

  public static g.g.a.d createRainEmitter(Activity view, int viewId) {
    g.g.a.d rainParticleEmitter = new g.g.a.d(
        view,
        100,
        R.drawable.ic_rain_drop,
        8000L,
        viewId
    );
    rainParticleEmitter.r(0f, 0f, 0.06f, 0.14f);
    rainParticleEmitter.o(5e-8f, 90);
    rainParticleEmitter.q(0.8f, 1.2f);

        // Each emitter gets its own initializer, because the initializer remembers every particle
        // it has already handled.
        rainParticleEmitter.f(new RandomAlphaInitializer(0.4f, 0.8f));
    return rainParticleEmitter;
  }

  /**
   * This differs from rain in its count (60 vs 100), drawable, first r arguments, and alpha range
   * (0.5 to 1).
   */
  public static g.g.a.d createSnowEmitter(Activity view, int viewId) {
    g.g.a.d snowParticleEmitter = new g.g.a.d(view, 60,
                    R.drawable.ic_snow_flake, 8000L,
                    viewId);
    snowParticleEmitter.r(-0.01f, 0.01f,0.04f, 0.12f);
    snowParticleEmitter.o(5e-8f, 90);
    snowParticleEmitter.q(0.8f, 1.2f);

    snowParticleEmitter.f(new RandomAlphaInitializer(0.5f, 1f));
    return snowParticleEmitter;
  }
}
