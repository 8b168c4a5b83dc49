package com.elratec.buluttan.model;

import com.google.firebase.database.DataSnapshot;

import java.io.Serializable;

public abstract class DailyAspect implements Serializable {

    public abstract String aspectID();

    public abstract Object value();

    /**
     * Returns null when snapshot.getValue() is null, since the value class rejects a null value.
     */
    public static DailyAspect create(DataSnapshot snapshot) {
        if (snapshot.getValue() == null) {
            return null;
        }
        return new AutoValue_DailyAspect(snapshot.getKey(), snapshot.getValue());
    }

}
