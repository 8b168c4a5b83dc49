package com.elratec.buluttan.utils;

public abstract class BaseCallback<T> extends q.i_2<T>
{
    /**
     * a() does nothing here; a subclass that needs it must override it.
     */
    @Override
    public void a()
    {
    }
}
