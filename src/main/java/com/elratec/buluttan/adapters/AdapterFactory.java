/*
 * Static create() returns a new FacebookAdapterFactory, the only factory this abstract base
 * supplies.
 */
package com.elratec.buluttan.adapters;

import com.google.gson.TypeAdapterFactory;

public abstract class AdapterFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory create() {
        return new FacebookAdapterFactory();
    }
}
