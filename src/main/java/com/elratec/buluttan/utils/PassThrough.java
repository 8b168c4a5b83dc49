package com.elratec.buluttan.utils;

/**
 * This class acts like passing through to the next piece of code.
 */
public final class PassThrough {

  /**
   * Both methods return the argument unchanged, null included.
   */
  public Object identity(Object o) {
    return o;
  }

  public Object echo(Object o) {
    return o;
  }

}
