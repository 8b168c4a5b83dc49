/*
 * Immutable holder for one list of FacebookResponse.Data items, with equality, hashing and a
 * string form that all go by value. The list may be null, and all three methods treat null as a
 * value of its own rather than failing on it.
 */
package com.elratec.buluttan.model.api;

import java.util.List;

abstract class $$AutoValue_FacebookResponse_Attachments extends FacebookResponse.Attachments {

  private final List<FacebookResponse.Data> data;

  $$AutoValue_FacebookResponse_Attachments(List<FacebookResponse.Data> data) {
    this.data = data;
  }

  @Override
  public List<FacebookResponse.Data> data() {
    return data;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookResponse.Attachments) {
      FacebookResponse.Attachments that = (FacebookResponse.Attachments) o;
      return ((this.data == null) ? (that.data() == null) : this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null list leaves the hash at 1000003. An empty list has hash 1 under the List contract, so
    // it gives 1000003 ^ 1 = 1000002.
    h ^= (data == null) ? 0 : this.data.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Attachments{"
        + "data=" + data
        + "}";
  }

}
