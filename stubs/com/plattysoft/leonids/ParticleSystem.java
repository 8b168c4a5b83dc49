// Stand-in for com.plattysoft.leonids.ParticleSystem (Leonids particles; a renderer). A plain
// stand-in: it keeps its settings, modifiers, the emitter view, gravity and rate, and whether it
// is emitting; it draws nothing and adds no view.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.plattysoft.leonids.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.List;

public class ParticleSystem {

    private final ViewGroup parentView;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private final List<ParticleModifier> modifiers = new ArrayList<>();

    /**
     * These settings are only stored and nothing here reads them, because no particles are
     * simulated.
     */
    private float speedMinX, speedMaxX, speedMinY, speedMaxY;
    private float acceleration;
    private int accelerationAngle;
    private float minScale = 1f, maxScale = 1f;

    private View emitter;
    private int gravity;
    private int particlesPerSecond;
    private boolean emitting;

    /**
     * @param parentViewId the view the particles would be drawn in (looked up in the activity)
     */
    public ParticleSystem(Activity a, int maxParticles, int drawableRedId, long timeToLive, int parentViewId) {
        this.parentView = (ViewGroup) a.findViewById(parentViewId);
        this.maxParticles = maxParticles;
        this.drawableResId = drawableRedId;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        this.speedMinX = speedMinX;
        this.speedMaxX = speedMaxX;
        this.speedMinY = speedMinY;
        this.speedMaxY = speedMaxY;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem addModifier(ParticleModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    /** Starts emitting from the given edge (Gravity) of the emitter view, until stopped. */
    public void emitWithGravity(View emiter, int gravity, int particlesPerSecond) {
        this.emitter = emiter;
        this.gravity = gravity;
        this.particlesPerSecond = particlesPerSecond;
        this.emitting = true;
    }

    /** Stops and drops every particle at once. */
    public void cancel() {
        // This only clears the emitting flag. Nothing is ever drawn, so there are no particles to
        // drop.
        emitting = false;
    }

    // ---- read access for the stand-in's users (not library members) ----

    public boolean isEmitting() {
        return emitting;
    }
}
