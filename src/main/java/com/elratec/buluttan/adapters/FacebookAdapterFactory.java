/*
 * Gson type adapter factory for the FacebookResponse model and its nested types. It checks the
 * requested raw type against each model class in a fixed order and hands back that class's own
 * static typeAdapter(gson). Because isAssignableFrom is used, subclasses match as well, and the
 * first check that matches wins.
 */
package com.elratec.buluttan.adapters;

import com.elratec.buluttan.model.api.FacebookResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class FacebookAdapterFactory extends AdapterFactory {
    @Override public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (FacebookResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FacebookResponse.typeAdapter(gson);
        }
        if (FacebookResponse.Post.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FacebookResponse.Post.typeAdapter(gson);
        }
        if (FacebookResponse.Attachments.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FacebookResponse.Attachments.typeAdapter(gson);
        }
        if (FacebookResponse.Data.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FacebookResponse.Data.typeAdapter(gson);
        }
        if (FacebookResponse.Media.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FacebookResponse.Media.typeAdapter(gson);
        }
        if (FacebookResponse.Image.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FacebookResponse.Image.typeAdapter(gson);
        }
        if (FacebookResponse.Paging.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FacebookResponse.Paging.typeAdapter(gson);
        }
        // Null tells Gson that this factory does not handle the type, so Gson falls through to its
        // other factories.
        return null;
    }
}
