/*
 * Value key built from two strings, f and g, with equality and hashing over both. Java
 * serialization writes it through the nested b proxy, and reading b back builds a new a through
 * the two-string constructor, so the handling of f runs again.
 */
package com.facebook.b0;

import com.facebook.internal.u;

import java.io.Serializable;

class a implements Serializable {
  private final String f;
  private final String g;

  public a(com.facebook.a accessToken) {
    this(accessToken.l(), com.facebook.g_2.c());
  }

  private Object writeReplace() {
    return new b(this.f, this.g);
  }

  public String a() {
    return this.f;
  }

  public String b() {
    return this.g;
  }

  public boolean equals(Object o) {
    if (!(o instanceof a)) {
      return false;
    }
    a other = (a) o;
    if (u.a(other.f, this.f) && u.a(other.g, this.g)) {
      return true;
    }
    return false;
  }

  /**
   * XOR of the two string hashes with null counted as 0; for example, f null and g "x" gives
   * "x".hashCode().
   */
  public int hashCode() {
    int fHash;
    int gHash = 0;
    if (this.f == null) {
      fHash = 0;
    } else {
      fHash = this.f.hashCode();
    }
    if (this.g != null) {
      gHash = this.g.hashCode();
    }
    return fHash ^ gHash;
  }

  public a(String applicationId, String appId) {
    // If u.C returns true for applicationId, f is stored as null; g is kept as passed.
    this.f = u.C(applicationId) ? null : applicationId;
    this.g = appId;
  }

  static class b implements Serializable {
    private final String f;
    private final String g;

    private Object readResolve() {
      return new a(f, g);
    }

    private b(String applicationId, String appId) {
      this.f = applicationId;
      this.g = appId;
    }
  }
}
