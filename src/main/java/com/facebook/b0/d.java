/*
 * Synchronized map from a keys to l_2 values. e looks up the value for a key and creates one from
 * the application context when it is absent. a and b add c events to a key's value, b doing so for
 * every key that source.d() returns. d sums c() over all values.
 */
package com.facebook.b0;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

class d {
  private final HashMap<a, l_2> a = new HashMap<>();

  public d() {
  }

  private synchronized l_2 e(a key) {
    l_2 store = this.a.get(key);
    if (store == null) {
      Context applicationContext = com.facebook.g_2.b();
      store =
          new l_2(
              com.facebook.internal.b.h(applicationContext),
              g_2.d(applicationContext));
    }
    // Also runs when the value already existed, which only rewrites the same mapping.
    this.a.put(key, store);
    return store;
  }

  public synchronized void a(a key, c event) {
    e(key).a(event);
  }

  public synchronized void b(k_2 source) {
    // A null source adds nothing.
    if (source == null) {
      return;
    }
    for (a key : source.d()) {
      l_2 store = e(key);
      for (c event : source.c(key)) {
        store.a(event);
      }
    }
  }

  /**
   * Unlike e, this returns null for an unknown key instead of creating a value.
   */
  public synchronized l_2 c(a key) {
    return this.a.get(key);
  }

  public synchronized int d() {
    int count = 0;
    for (l_2 store : this.a.values()) {
      count += store.c();
    }
    return count;
  }

  public synchronized Set<a> f() {
    return this.a.keySet();
  }
}
