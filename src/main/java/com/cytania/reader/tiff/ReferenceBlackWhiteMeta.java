package com.cytania.reader.tiff;

/**
 * The reference black and white tag.
 */
class ReferenceBlackWhiteMeta extends IFDEntryMeta {
  ReferenceBlackWhiteMeta(String name, int tag, int type, int count) {
    super(name, tag, type, count);
  }
}
