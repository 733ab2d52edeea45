/*
 * Tag definition that passes name, tag, type and count unchanged to IFDEntryMeta.
 */
package com.cytania.reader.tiff;

/**
 * The components configuration tag.
 */
class ComponentsConfigurationMeta extends IFDEntryMeta {
  ComponentsConfigurationMeta(String name, int tag, int type, int count) {
    super(name, tag, type, count);
  }
}
