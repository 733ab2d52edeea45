package com.cytania.reader.tiff;

/**
 * The reference black and white tag.
 */
class n extends IFDEntryMeta {
  n(String name, int tag, int type, int count) {
    super(name, tag, type, count);
  }
}
