/*
 * Tag definition that hands name, tag, type, count and flags to IFDEntryMeta.
 */
package com.cytania.reader.tiff;

/**
 * The user comment tag.
 */
class UserCommentMeta extends IFDEntryMeta {
  UserCommentMeta(String name, int tag, int type, int count, TagFlags flags) {
    super(name, tag, type, count, flags);
  }
}
