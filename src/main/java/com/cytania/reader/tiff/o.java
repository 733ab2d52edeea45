package com.cytania.reader.tiff;

/**
 * The EXIF IFD pointer tag.
 */
class o extends IFDEntryMeta {
  o(String name, int tag, int type, int count) {
    super(name, tag, type, count);
  }
}
