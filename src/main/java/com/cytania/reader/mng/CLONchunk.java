/*
 * Reads a chunk body naming a source and a target object id, a clone type, three byte flags and a
 * 32-bit location pair. Both constructors defer to AbstractChunk and then call parse. parse walks
 * the data array at fixed offsets and stops quietly when the array runs out.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class CLONchunk extends AbstractChunk {

  public final static String NAME = decode("");

  public static final int CLONE_TYPE_FULL = 0;
  public static final int CLONE_TYPE_PARTIAL = 1;
  public static final int CLONE_TYPE_RENUMBER = 2;

  /**
   * sourceId
   */
  int sourceId;
  /**
   * targetId
   */
  int targetId;
  /**
   * cloneType
   */
  int cloneType;
  boolean doNotShow;
  boolean concrete;
  boolean optionFlag;
  /**
   * locationX
   */
  int locationX;
  /**
   * locationY
   */
  int locationY;

  /**
   * Decodes an XOR-masked string constant.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 62;
          break;
        case 1:
          key = 54;
          break;
        case 2:
          key = 10;
          break;
        case 3:
          key = 68;
          break;
        default:
          key = 112;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * @param length
   * @param data
   * @param crc
   */
  public CLONchunk(int length, byte[] data, long crc) {
    super(length, data, crc);
    parse();
  }

  /**
   * @param length
   * @param ras
   * @param crc
   */
  public CLONchunk(int length, RandomAccessRO ras, long crc, int chunkCnt)
    throws IOException {
    super(length, ras, crc, chunkCnt);
    fillData();
    // parse reads the data array, so fillData must run before it.
    parse();
  }

  private void parse() {
    // A body shorter than 16 bytes ends in the catch, and a field whose read throws is never
    // assigned. With 10 bytes, locationX reads offsets 8 and 9, fails at 10 and stays 0, as does
    // locationY.
    try {
      int p = 0;
      sourceId = ((0xFF & (data[p++])) << 8) | (0xFF & (data[p++]));
      targetId = ((0xFF & (data[p++])) << 8) | (0xFF & (data[p++]));
      // Unlike the other fields, this byte is not masked, so values 0x80 and above come out
      // negative and never match the CLONE_TYPE constants.
      cloneType = data[p++];
      doNotShow = data[p++] != 0;
      concrete = data[p++] != 0;
      optionFlag = data[p++] != 0;
      locationX =
        (0xFF & (data[p++])) << 24
          | (0xFF & (data[p++])) << 16
          | (0xFF & (data[p++])) << 8
          | (0xFF & (data[p++]));
      locationY =
        (0xFF & (data[p++])) << 24
          | (0xFF & (data[p++])) << 16
          | (0xFF & (data[p++])) << 8
          | (0xFF & (data[p++]));
    } catch (ArrayIndexOutOfBoundsException e) {
      // shorter chunk: optional fields keep their defaults
    }
  }
}
