package com.elratec.buluttan.utils;

import com.plattysoft.leonids.Particle;
import com.plattysoft.leonids.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class RandomAlphaInitializer implements ParticleModifier {

  private final float minAlpha;
  private final float maxAlpha;

  private final List<Particle> particles;

  /**
   * Create an alpha initializer to control the alpha value of the particle.
   *
   * @param minAlpha the min alpha value. The value range is [0, 1].
   * @param maxAlpha the max alpha value. The value range is [0, 1].
   */
  RandomAlphaInitializer(float minAlpha, float maxAlpha) {
    this.minAlpha = minAlpha;
    this.maxAlpha = maxAlpha;
    particles = new ArrayList<>();
  }

  @Override
  public void apply(Particle p, long currentTime) {
    // A particle gets its value only the first time it is seen. With 0.4 and 0.8, mAlpha ends up as an
    // integer from 102 to 203. The list only grows.
    if (!particles.contains(p)) {
      p.mAlpha = (int) ((new Random().nextFloat() * (maxAlpha - minAlpha) + minAlpha) * 255);
      particles.add(p);
    }
  }

}
