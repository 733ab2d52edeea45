/*
 * Tag definition that forwards only name, tag and type to IFDEntryMeta.
 */
package com.cytania.reader.tiff;

/**
 * The definition of an unknown tag.
 */
class UnknownMeta extends IFDEntryMeta {
  UnknownMeta(String name, int tag, int type) {
    super(name, tag, type);
  }
}
