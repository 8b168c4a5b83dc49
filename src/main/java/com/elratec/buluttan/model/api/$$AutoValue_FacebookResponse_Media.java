/*
 * Immutable wrapper around one optional FacebookResponse.Image, with equality, hashing and
 * printing by value. A null image is allowed and handled in each of these.
 */
package com.elratec.buluttan.model.api;

abstract class $$AutoValue_FacebookResponse_Media extends FacebookResponse.Media {

  private final FacebookResponse.Image image;

  $$AutoValue_FacebookResponse_Media(FacebookResponse.Image image) {
    this.image = image;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookResponse.Media) {
      FacebookResponse.Media that = (FacebookResponse.Media) o;
      return ((this.image == null) ? (that.image() == null) : this.image.equals(that.image()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A Media with a null image always hashes to 1000003.
    h ^= (image == null) ? 0 : this.image.hashCode();
    return h;
  }

  @Override
  public FacebookResponse.Image image() {
    return image;
  }

  @Override
  public String toString() {
    return "Media{"
        + "image=" + image
        + "}";
  }

}
