/*
 * Immutable pair of previous and next strings, both required, with equality, hashing and a string
 * form that go by value.
 */
package com.elratec.buluttan.model.api;

abstract class $$AutoValue_FacebookResponse_Paging extends FacebookResponse.Paging {

  private final String previous;

  private final String next;

  $$AutoValue_FacebookResponse_Paging(
      String previous,
      String next) {
    // Both strings are checked in declaration order, so when both are null the message names
    // previous. A null in either one stops construction.
    if (previous == null) {
      throw new NullPointerException("Null previous");
    }
    this.previous = previous;
    if (next == null) {
      throw new NullPointerException("Null next");
    }
    this.next = next;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookResponse.Paging) {
      FacebookResponse.Paging that = (FacebookResponse.Paging) o;
      // Swapping previous and next gives unequal objects. The hash also depends on order, since
      // each field enters at a different multiply step.
      return (this.previous.equals(that.previous()))
           && (this.next.equals(that.next()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.previous.hashCode();
    h *= 1000003;
    h ^= this.next.hashCode();
    return h;
  }

  @Override
  public String next() {
    return next;
  }

  @Override
  public String previous() {
    return previous;
  }

  @Override
  public String toString() {
    return "Paging{"
        + "previous=" + previous + ", "
        + "next=" + next
        + "}";
  }

}
