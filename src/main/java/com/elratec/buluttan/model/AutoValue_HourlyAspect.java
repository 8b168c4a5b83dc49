/*
 * Concrete HourlyAspect plus a nested mutable FirebaseValue mirror: its constructor copies an
 * existing aspect, public getters let the Firebase mapper read both fields, toMap puts them under
 * "aspectID" and "value", and toAutoValue rebuilds the immutable aspect.
 */
package com.elratec.buluttan.model;

import com.elratec.buluttan.utils.PassThrough;
import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

final class AutoValue_HourlyAspect extends $AutoValue_HourlyAspect {

  AutoValue_HourlyAspect(
      String aspectID,
      Object value) {
    super(
        aspectID,
        value);
  }

  static final class FirebaseValue {

    private String aspectID;

    private Object value;

    /**
     * Empty constructor so the Firebase mapper can create an instance and then populate it.
     */
    FirebaseValue() {
    }

    public String getAspectID() {
      return aspectID;
    }

    public Object getValue() {
      return value;
    }

    private final PassThrough objectAdapter = new PassThrough();

    /**
     * Fails with NullPointerException in the superclass constructor when aspectID or value is
     * still null.
     */
    @Exclude
    AutoValue_HourlyAspect toAutoValue() {
      String _aspectID =
          this.aspectID;
      Object _value = this.value;
      if (_value != null) {
        objectAdapter.identity(_value);
      }
      return new AutoValue_HourlyAspect(
              _aspectID, _value);
    }

    @Exclude
    Map<String, Object> toMap() {
      // A null field becomes a null entry, which HashMap permits.
      HashMap<String, Object> map = new HashMap<String, Object>(2);
      map.put("aspectID", this.aspectID);
      map.put("value", this.value);
      return map;
    }

    FirebaseValue(HourlyAspect source) {
      this.aspectID = source.aspectID();
      Object sourceValue = null;
      if (source.value() != null) {
        sourceValue = source.value();
        objectAdapter.echo(sourceValue);
      }
      this.value = sourceValue;
    }

  }

}
