/*
 * Tag definition that passes name, tag, type, count and an int default on to IFDEntryMeta.
 */
package com.cytania.reader.tiff;

/**
 * The FlashPix version tag.
 */
class FlashPixVersionMeta extends IFDEntryMeta {
  FlashPixVersionMeta(String name, int tag, int type, int count, int defaultValue) {
    super(name, tag, type, count, defaultValue);
  }
}
