/*
 * Reads a chunk body into an object id, two flags, a location pair and a left, right, top and
 * bottom box. Each optional group is taken only when the body is long enough. Both constructors
 * pass the chunk to AbstractChunk and then call parse, which reads the inherited data array at
 * fixed offsets. The getters return the stored fields.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class DEFIchunk extends AbstractChunk {

  public final static String NAME = decode("");

  /**
   * objectId
   */
  int objectId;
  /**
   * visible
   */
  boolean visible;
  /**
   * abstractFlag
   */
  boolean abstractFlag;
  /**
   * locationX
   */
  int locationX;
  /**
   * locationY
   */
  int locationY;
  /**
   * left
   */
  int left;
  /**
   * right
   */
  int right;
  /**
   * top
   */
  int top;
  /**
   * bottom
   */
  int bottom;

  /**
   * Decodes an XOR-masked string constant.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 102;
          break;
        case 1:
          key = 42;
          break;
        case 2:
          key = 89;
          break;
        case 3:
          key = 75;
          break;
        default:
          key = 78;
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
  public DEFIchunk(int length, byte[] data, long crc) {
    super(length, data, crc);
    parse();
  }

  /**
   * @param length
   * @param ras
   * @param crc
   */
  public DEFIchunk(int length, RandomAccessRO ras, long crc, int chunkCnt)
    throws IOException {
    super(length, ras, crc, chunkCnt);
    fillData();
    // parse reads data, so fillData must run first on this path.
    parse();
  }

  private void parse() {
    int p = 0;
    objectId = (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
    // A flag is true when its byte is zero, so a byte 2 of 0 makes visible true. With only 2 bytes
    // both flags stay false.
    if (data.length >= 3) {
      visible = data[p++] == 0;
    }
    if (data.length >= 4) {
      abstractFlag = data[p++] == 0;
    }
    // Bytes 4 to 11 hold two 32-bit values, and a body of 5 to 11 bytes leaves both at 0. The
    // first byte is not masked, but shifting it left by 24 keeps only its low eight bits, so the
    // result matches a masked read.
    if (data.length >= 12) {
      locationX =
        data[p++] << 24 | (0xFF & data[p++]) << 16 | (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
      locationY =
        data[p++] << 24 | (0xFF & data[p++]) << 16 | (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
    }
    // The four box values at offsets 12 to 27 are read only when the body is exactly 28 bytes;
    // lengths 13 to 27 leave them all 0.
    if (data.length == 28) {
      left = data[p++] << 24 | (0xFF & data[p++]) << 16 | (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
      right = data[p++] << 24 | (0xFF & data[p++]) << 16 | (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
      top = data[p++] << 24 | (0xFF & data[p++]) << 16 | (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
      bottom = data[p++] << 24 | (0xFF & data[p++]) << 16 | (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
    }
  }

  /**
   * @return Returns the abstractFlag.
   */
  public boolean isAbstract() {
    return abstractFlag;
  }

  /**
   * @return Returns the objectId.
   */
  public int getObjectId() {
    return objectId;
  }

  /**
   * @return Returns the visible.
   */
  public boolean isVisible() {
    return visible;
  }

  /**
   * @return Returns the bottom.
   */
  public int getBottom() {
    return bottom;
  }

  /**
   * @return Returns the left.
   */
  public int getLeft() {
    return left;
  }

  /**
   * @return Returns the locationX.
   */
  public int getLocationX() {
    return locationX;
  }

  /**
   * @return Returns the locationY.
   */
  public int getLocationY() {
    return locationY;
  }

  /**
   * @return Returns the right.
   */
  public int getRight() {
    return right;
  }

  /**
   * @return Returns the top.
   */
  public int getTop() {
    return top;
  }
}
