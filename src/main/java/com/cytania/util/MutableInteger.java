/*
 * Holds an int and compares and hashes by it alone. hashCode returns the value itself, so equal
 * instances always hash alike.
 */
package com.cytania.util;

/**
 * An int as an object, equal and hashed by its value, so it can serve as a
 * Hashtable key.
 */
public class MutableInteger {

  int value;

  public MutableInteger(int value) {
    this.value = value;
  }

  public boolean equals(Object o) {
    return o instanceof MutableInteger && ((MutableInteger) o).value == value;
  }

  public int hashCode() {
    return value;
  }
}
