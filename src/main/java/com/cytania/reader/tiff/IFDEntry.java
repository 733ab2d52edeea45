/*
 * Decodes one 12-byte TIFF directory entry in the file's byte order. The constructor reads the
 * tag, type and count plus the 4-byte value field. getValue turns that field, or the bytes at its
 * offset, into a string or array while keeping the file pointer where it was. getDescription feeds
 * the first value to the tag's IFDEntryMeta.
 */
package com.cytania.reader.tiff;

import com.cytania.uio.RandomAccessRO;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One entry of a TIFF image file directory, read from a file.
 */
public class IFDEntry implements TiffConstants {

  /**
   * size in bytes of one value, by field type
   */
  private static final int[] TYPE_SIZES = {1, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8, 4};

  RandomAccessRO in;
  ByteOrder order;
  int tag;
  /**
   * field type
   */
  int type;
  int count;
  /**
   * the entry's last 4 bytes: the value itself or its offset
   */
  byte[] valueBytes = new byte[4];

  /**
   * Reads the 12-byte entry at the file pointer.
   *
   * @param in the TIFF file
   * @param bigEndian true for "MM", false for "II"
   */
  public IFDEntry(RandomAccessRO in, boolean bigEndian) throws IOException {
    this.in = in;
    order = bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
    byte[] entry = new byte[12];
    in.readFully(entry);
    ByteBuffer bb = ByteBuffer.wrap(entry).order(order);
    // The masks keep tag and type unsigned, so tag 0xA210 stays 41488 instead of going negative.
    tag = 0xFFFF & bb.getShort();
    type = 0xFFFF & bb.getShort();
    count = bb.getInt();
    bb.get(valueBytes);
  }

  /**
   * @return Returns the last 4 bytes of the entry as an unsigned number.
   */
  public long getValueOffset() {
    return 0xFFFFFFFFL & ByteBuffer.wrap(valueBytes).order(order).getInt();
  }

  /**
   * @return Returns the value: a String for ASCII, short[] for SHORT, int[] for
   *         LONG and IFD, int[] of numerator and denominator pairs for RATIONAL
   *         and SRATIONAL, else the raw bytes.
   */
  public Object getValue() throws IOException {
    int size = type < TYPE_SIZES.length ? TYPE_SIZES[type] : 1;
    byte[] bytes = valueBytes;
    // Values of 4 bytes or fewer sit in the entry itself. One SHORT (2 bytes) is read inline,
    // while one RATIONAL (8 bytes) is read at the offset.
    if (count * size > 4) {
      bytes = new byte[count * size];
      // The pointer is restored in finally, so a caller walking the entries in order continues at
      // the next entry even if this read fails.
      long pos = in.getFilePointer();
      in.seek(getValueOffset());
      try {
        in.readFully(bytes);
      } finally {
        in.seek(pos);
      }
    }
    ByteBuffer bb = ByteBuffer.wrap(bytes).order(order);
    switch (type) {
      case ASCII:
        // The string stops at the first NUL or at count, so "hello tiff\0" with count 11 gives
        // "hello tiff".
        int end = 0;
        while (end < count && bytes[end] != 0) {
          end++;
        }
        return new String(bytes, 0, end);
      case SHORT:
        short[] shorts = new short[count];
        bb.asShortBuffer().get(shorts);
        return shorts;
      case LONG:
      case IFD:
      case RATIONAL:
      case SRATIONAL:
        // A RATIONAL has size 8, so count 1 yields two ints: the numerator, then the denominator.
        int[] ints = new int[count * size / 4];
        bb.asIntBuffer().get(ints);
        return ints;
      default:
        // For an inline value, bytes is the 4-byte field and only its first count*size bytes are
        // copied.
        byte[] raw = new byte[count * size];
        bb.get(raw);
        return raw;
    }
  }

  /**
   * @return Returns the tag's description of the first value, "" where there
   *         is no value or it can't be read.
   */
  public String getDescription() {
    Object value;
    try {
      value = getValue();
    } catch (IOException e) {
      return "";
    }
    int n;
    // The first value is taken as a char code, an unsigned short, an int or an unsigned byte. An
    // empty value gives "" before any lookup.
    if (value instanceof String && ((String) value).length() > 0) {
      n = ((String) value).charAt(0);
    } else if (value instanceof short[] && ((short[]) value).length > 0) {
      n = 0xFFFF & ((short[]) value)[0];
    } else if (value instanceof int[] && ((int[]) value).length > 0) {
      n = ((int[]) value)[0];
    } else if (value instanceof byte[] && ((byte[]) value).length > 0) {
      n = 0xFF & ((byte[]) value)[0];
    } else {
      return "";
    }
    return IFDEntryMeta.getMeta(tag).getDesription(n);
  }
}
