/*
 * Tag definition that passes name, tag, type and count unchanged to IFDEntryMeta.
 */
package com.cytania.reader.tiff;

/**
 * The EXIF IFD pointer tag.
 */
class ExifPointerMeta extends IFDEntryMeta {
  ExifPointerMeta(String name, int tag, int type, int count) {
    super(name, tag, type, count);
  }
}
