/*
 * Immutable record of a post: four required strings (id, message, permalinkUrl, createdTime) and
 * an optional FacebookResponse.Attachments. The constructor rejects any null string, so every
 * accessor except attachments() returns non-null. Equality, hashing and toString cover all five
 * values in declaration order. Two accessors carry @SerializedName annotations with the snake_case
 * JSON keys for their values.
 */
package com.elratec.buluttan.model.api;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_FacebookResponse_Post extends FacebookResponse.Post {

  private final String id;

  private final String message;

  private final String permalinkUrl;

  private final String createdTime;

  private final FacebookResponse.Attachments attachments;

  $$AutoValue_FacebookResponse_Post(
      String id,
      String message,
      String permalinkUrl,
      String createdTime,
      FacebookResponse.Attachments attachments) {
    // Checks run in parameter order, so the exception message names the first null argument. An
    // empty string passes, since only null is rejected.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    if (permalinkUrl == null) {
      throw new NullPointerException("Null permalinkUrl");
    }
    this.permalinkUrl = permalinkUrl;
    if (createdTime == null) {
      throw new NullPointerException("Null createdTime");
    }
    this.createdTime = createdTime;
    this.attachments = attachments;
  }

  @Override
  public FacebookResponse.Attachments attachments() {
    return attachments;
  }

  /**
   * The annotation records the key created_time, which differs from the accessor name. The value
   * is kept as a raw string, with no date parsing.
   */
  @SerializedName(value="created_time")
  @Override
  public String createdTime() {
    return createdTime;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookResponse.Post) {
      FacebookResponse.Post that = (FacebookResponse.Post) o;
      // The four required fields are compared with plain equals because they cannot be null. Only
      // attachments needs the null-aware branch.
      return (this.id.equals(that.id()))
           && (this.message.equals(that.message()))
           && (this.permalinkUrl.equals(that.permalinkUrl()))
           && (this.createdTime.equals(that.createdTime()))
           && ((this.attachments == null) ? (that.attachments() == null) : this.attachments.equals(that.attachments()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.message.hashCode();
    h *= 1000003;
    h ^= this.permalinkUrl.hashCode();
    h *= 1000003;
    h ^= this.createdTime.hashCode();
    h *= 1000003;
    // Five fields mean five multiply-and-XOR rounds. A null attachments adds 0 in the last round.
    h ^= (attachments == null) ? 0 : this.attachments.hashCode();
    return h;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String message() {
    return message;
  }

  @SerializedName(value="permalink_url")
  @Override
  public String permalinkUrl() {
    return permalinkUrl;
  }

  @Override
  public String toString() {
    // A null attachments prints as attachments=null through string concatenation.
    return "Post{"
        + "id=" + id + ", "
        + "message=" + message + ", "
        + "permalinkUrl=" + permalinkUrl + ", "
        + "createdTime=" + createdTime + ", "
        + "attachments=" + attachments
        + "}";
  }

}
