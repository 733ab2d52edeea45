/*
 * Tag definition that hands name, tag, count, default string and flags to IFDEntryMeta.
 */
package com.cytania.reader.tiff;

/**
 * The date and time tag.
 */
class DateTimeMeta extends IFDEntryMeta {
  DateTimeMeta(String name, int tag, int count, String defaultString, TagFlags flags) {
    super(name, tag, count, defaultString, flags);
  }
}
