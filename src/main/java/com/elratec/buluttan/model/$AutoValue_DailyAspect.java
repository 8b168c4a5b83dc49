/*
 * Holds an immutable pair of aspectID and value, rejecting null for either in the constructor, and
 * bases equals, hashCode and toString on both fields so instances compare by content.
 */
package com.elratec.buluttan.model;

abstract class $AutoValue_DailyAspect extends DailyAspect {

  private final String aspectID;

  private final Object value;

  $AutoValue_DailyAspect(
      String aspectID,
      Object value) {
    if (aspectID == null) {
      throw new NullPointerException("Null aspectID");
    }
    this.aspectID = aspectID;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Override
  public String aspectID() {
    return aspectID;
  }

  @Override
  public Object value() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DailyAspect, not only this class, and compares through its accessors.
    if (o instanceof DailyAspect) {
      DailyAspect that = (DailyAspect) o;
      return (this.aspectID.equals(that.aspectID()))
           && (this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Computes ((1 * 1000003) ^ aspectID hash) * 1000003 ^ value hash; int overflow simply wraps.
    h *= 1000003;
    h ^= this.aspectID.hashCode();
    h *= 1000003;
    h ^= this.value.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "DailyAspect{"
         + "aspectID=" + aspectID + ", "
         + "value=" + value
        + "}";
  }

}
