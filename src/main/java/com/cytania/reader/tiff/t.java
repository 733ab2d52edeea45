package com.cytania.reader.tiff;

/**
 * Flags of a tag definition.
 */
class t {
  static t emptyFlags = new t(0);

  int a;

  t(int a) {
    this.a = a;
  }
}
