/*
 * Immutable pair of a required type string and an optional FacebookResponse.Media, compared,
 * hashed and printed by value.
 */
package com.elratec.buluttan.model.api;

abstract class $$AutoValue_FacebookResponse_Data extends FacebookResponse.Data {

  private final String type;

  private final FacebookResponse.Media media;

  $$AutoValue_FacebookResponse_Data(
      String type,
      FacebookResponse.Media media) {
    // type is mandatory, so a null here stops construction at once. media has no check and may be
    // null.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.media = media;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookResponse.Data) {
      FacebookResponse.Data that = (FacebookResponse.Data) o;
      // Compares through the other object's accessors, so any FacebookResponse.Data with an equal
      // type and an equal or both-null media matches, whatever its concrete class.
      return (this.type.equals(that.type()))
           && ((this.media == null) ? (that.media() == null) : this.media.equals(that.media()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, so field order
    // matters. A null media adds 0.
    h ^= (media == null) ? 0 : this.media.hashCode();
    return h;
  }

  @Override
  public FacebookResponse.Media media() {
    return media;
  }

  @Override
  public String toString() {
    return "Data{"
        + "type=" + type + ", "
        + "media=" + media
        + "}";
  }

  @Override
  public String type() {
    return type;
  }

}
