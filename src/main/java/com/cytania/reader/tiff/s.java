package com.cytania.reader.tiff;

/**
 * The user comment tag.
 */
class s extends IFDEntryMeta {
  s(String name, int tag, int type, int count, TagFlags flags) {
    super(name, tag, type, count, flags);
  }
}
