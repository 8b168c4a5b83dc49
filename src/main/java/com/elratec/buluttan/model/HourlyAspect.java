package com.elratec.buluttan.model;

import com.google.firebase.database.a;

import java.io.Serializable;

public abstract class HourlyAspect implements Serializable {

    public abstract String aspectID();

    public abstract Object value();

    /**
     * Returns null when snapshot.f() is null, since the value class rejects a null value.
     */
    public static HourlyAspect create(a snapshot) {
        if (snapshot.f() == null) {
            return null;
        }
        return new AutoValue_HourlyAspect(snapshot.d(), snapshot.f());
    }

}
