/*
 * Tag definition that forwards name, tag, type, count and an int default to IFDEntryMeta.
 */
package com.cytania.reader.tiff;

/**
 * The EXIF version tag.
 */
class ExifVersionMeta extends IFDEntryMeta {
  ExifVersionMeta(String name, int tag, int type, int count, int defaultValue) {
    super(name, tag, type, count, defaultValue);
  }
}
