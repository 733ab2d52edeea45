package com.cytania.reader.tiff;

/**
 * The definition of an unknown tag.
 */
class l extends IFDEntryMeta {
  l(String name, int tag, int type) {
    super(name, tag, type);
  }
}
