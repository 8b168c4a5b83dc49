package com.elratec.buluttan.utils;

/**
 * A custom {@link Exception}
 */

public class ExceptionUtils extends Exception {

    /**
     * Checked exception that carries only a message, with no cause attached.
     */
    public ExceptionUtils(String text){
        super(text);
    }

}
