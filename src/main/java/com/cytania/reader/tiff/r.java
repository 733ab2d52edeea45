package com.cytania.reader.tiff;

/**
 * The components configuration tag.
 */
class r extends IFDEntryMeta {
  r(String name, int tag, int type, int count) {
    super(name, tag, type, count);
  }
}
