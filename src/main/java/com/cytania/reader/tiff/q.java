package com.cytania.reader.tiff;

/**
 * The EXIF version tag.
 */
class q extends IFDEntryMeta {
  q(String name, int tag, int type, int count, int defaultValue) {
    super(name, tag, type, count, defaultValue);
  }
}
