/*
 * Holds an int of flag bits; emptyFlags is one shared instance with value 0.
 */
package com.cytania.reader.tiff;

/**
 * Flags of a tag definition.
 */
class TagFlags {
  static TagFlags emptyFlags = new TagFlags(0);

  int value;

  TagFlags(int value) {
    this.value = value;
  }
}
