/*
 * Immutable top-level result holding a required list of FacebookResponse.Post and a required
 * FacebookResponse.Paging, compared, hashed and printed by value.
 */
package com.elratec.buluttan.model.api;

import java.util.List;

abstract class $AutoValue_FacebookResponse extends FacebookResponse {

  private final List<FacebookResponse.Post> data;

  private final FacebookResponse.Paging paging;

  $AutoValue_FacebookResponse(
      List<FacebookResponse.Post> data,
      FacebookResponse.Paging paging) {
    // Neither value may be null, so a response without posts must carry an empty list rather than
    // null. Because of this, equals and hashCode can call both fields directly.
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
    if (paging == null) {
      throw new NullPointerException("Null paging");
    }
    this.paging = paging;
  }

  @Override
  public List<FacebookResponse.Post> data() {
    return data;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookResponse) {
      FacebookResponse that = (FacebookResponse) o;
      // List equality is element by element and follows order, so the same posts in a different
      // order make two responses unequal.
      return (this.data.equals(that.data()))
           && (this.paging.equals(that.paging()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.data.hashCode();
    h *= 1000003;
    h ^= this.paging.hashCode();
    return h;
  }

  @Override
  public FacebookResponse.Paging paging() {
    return paging;
  }

  @Override
  public String toString() {
    return "FacebookResponse{"
        + "data=" + data + ", "
        + "paging=" + paging
        + "}";
  }

}
