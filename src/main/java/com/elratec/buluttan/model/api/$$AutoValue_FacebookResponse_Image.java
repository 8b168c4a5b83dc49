/*
 * Immutable image description made of an integer width and height and a required src string, with
 * equality, hashing and a string form that go by value.
 */
package com.elratec.buluttan.model.api;

abstract class $$AutoValue_FacebookResponse_Image extends FacebookResponse.Image {

  private final int width;

  private final int height;

  private final String src;

  $$AutoValue_FacebookResponse_Image(
      int width,
      int height,
      String src) {
    this.width = width;
    this.height = height;
    // Only src is null-checked. width and height are primitives and accept any int, including 0 or
    // negatives.
    if (src == null) {
      throw new NullPointerException("Null src");
    }
    this.src = src;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookResponse.Image) {
      FacebookResponse.Image that = (FacebookResponse.Image) o;
      return (this.width == that.width())
           && (this.height == that.height())
           && (this.src.equals(that.src()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // From the second step on, multiplying by 1000003 wraps around on int overflow, which does not
    // matter for a hash. For example, width 2 first gives 1000003 ^ 2 = 1000001.
    h ^= this.width;
    h *= 1000003;
    h ^= this.height;
    h *= 1000003;
    h ^= this.src.hashCode();
    return h;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public String src() {
    return src;
  }

  @Override
  public String toString() {
    return "Image{"
        + "width=" + width + ", "
        + "height=" + height + ", "
        + "src=" + src
        + "}";
  }

  @Override
  public int width() {
    return width;
  }

}
