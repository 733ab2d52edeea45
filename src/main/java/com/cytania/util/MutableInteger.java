package com.cytania.util;

/**
 * An int whose value can be changed, equal and hashed by its value, so one
 * instance can serve as a reusable Hashtable key.
 */
public class MutableInteger {

  int value;

  public MutableInteger(int value) {
    this.value = value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public boolean equals(Object o) {
    return o instanceof MutableInteger && ((MutableInteger) o).value == value;
  }

  public int hashCode() {
    return value;
  }
}
