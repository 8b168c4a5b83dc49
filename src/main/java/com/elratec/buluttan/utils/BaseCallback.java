package com.elratec.buluttan.utils;

public abstract class BaseCallback<T> extends rx.Subscriber<T>
{
    /**
     * onCompleted() does nothing here; a subclass that needs it must override it.
     */
    @Override
    public void onCompleted()
    {
    }

    /**
     * Each emitted value is handed to onSuccess.
     */
    @Override
    public void onNext(T t)
    {
        onSuccess(t);
    }

    /**
     * An error ends the stream and is handed to onFailure.
     */
    @Override
    public void onError(Throwable e)
    {
        onFailure(e);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);
}
