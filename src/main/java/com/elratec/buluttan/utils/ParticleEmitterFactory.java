/*
 * Builds preconfigured leonids particle systems for rain and snow on a given activity, each
 * attached to the view with viewId and giving every particle a random alpha through
 * RandomAlphaInitializer.
 */
package com.elratec.buluttan.utils;

import android.app.Activity;

import com.elratec.buluttan.R;

public final class ParticleEmitterFactory {

  public static com.plattysoft.leonids.ParticleSystem createRainEmitter(Activity view, int viewId) {
    // Up to 100 particles, each living 8000 ms.
    com.plattysoft.leonids.ParticleSystem rainParticleEmitter = new com.plattysoft.leonids.ParticleSystem(
        view,
        100,
        R.drawable.ic_rain_drop,
        8000L,
        viewId
    );
    // With no horizontal speed the drops fall straight; each particle's vertical speed is picked
    // between 0.06 and 0.14.
    rainParticleEmitter.setSpeedByComponentsRange(0f, 0f, 0.06f, 0.14f);
    rainParticleEmitter.setAcceleration(5e-8f, 90);
    rainParticleEmitter.setScaleRange(0.8f, 1.2f);

        rainParticleEmitter.addModifier(new RandomAlphaInitializer(0.4f, 0.8f));
    return rainParticleEmitter;
  }

  /**
   * This differs from rain in its count (60 vs 100), drawable, speed ranges, and alpha range
   * (0.5 to 1).
   */
  public static com.plattysoft.leonids.ParticleSystem createSnowEmitter(Activity view, int viewId) {
    com.plattysoft.leonids.ParticleSystem snowParticleEmitter = new com.plattysoft.leonids.ParticleSystem(view, 60,
                    R.drawable.ic_snow_flake, 8000L,
                    viewId);
    // Flakes get a random sideways drift of up to 0.01 either way, where rain has none.
    snowParticleEmitter.setSpeedByComponentsRange(-0.01f, 0.01f,0.04f, 0.12f);
    snowParticleEmitter.setAcceleration(5e-8f, 90);
    snowParticleEmitter.setScaleRange(0.8f, 1.2f);

    snowParticleEmitter.addModifier(new RandomAlphaInitializer(0.5f, 1f));
    return snowParticleEmitter;
  }
}
