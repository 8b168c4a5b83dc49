/*
 * Each constant builds the particle emitters for one kind of precipitation and supplies its own
 * default emission rate. Callers read particlesPerSecond() and pass a rate to
 * createParticleSystems, which returns one ParticleSystem per layer built by
 * ParticleEmitterFactory.
 */
package com.elratec.buluttan.model;

import android.app.Activity;

import com.elratec.buluttan.utils.ParticleEmitterFactory;

import com.plattysoft.leonids.ParticleSystem;

public enum WeatherAnimation {

    RAINY {
        @Override
        public ParticleSystem[] createParticleSystems(Activity activity,
                                                                int particlesPerSecond) {
            return new ParticleSystem[]{
                    ParticleEmitterFactory.createRainEmitter(activity, particlesPerSecond)
            };
        }

        @Override
        public int particlesPerSecond() {
            return 4;
        }
    },
    SNOWY {
        @Override
        public ParticleSystem[] createParticleSystems(Activity activity, int particlesPerSecond) {
            return new ParticleSystem[]{
                    ParticleEmitterFactory.createSnowEmitter(activity, particlesPerSecond)
            };
        }

        @Override
        public int particlesPerSecond() {
            return 2;
        }
    },
    RAINY_SNOWY {
        @Override
        public ParticleSystem[] createParticleSystems(Activity activity, int particlesPerSecond) {
            // Returns two systems, snow first and then rain, both created with the same rate
            // argument.
            return new ParticleSystem[]{
                    ParticleEmitterFactory.createSnowEmitter(activity, particlesPerSecond),
                    ParticleEmitterFactory.createRainEmitter(activity, particlesPerSecond)
            };
        }

        @Override
        public int particlesPerSecond() {
            return 2;
        }
    };

    /**
     * The rate is a parameter rather than read from particlesPerSecond(), so a caller may use a
     * rate other than the constant's default.
     */
    public abstract ParticleSystem[] createParticleSystems(Activity activity, int particlesPerSecond);

    public abstract int particlesPerSecond();

}
