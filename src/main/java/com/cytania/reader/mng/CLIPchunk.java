package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class CLIPchunk extends AbstractChunk {

  public final static String NAME = decode("");

  /**
   * firstObject
   */
  int firstObject;
  /**
   * lastObject
   */
  int lastObject;
  /**
   * delta
   */
  boolean delta;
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
          key = 59;
          break;
        case 1:
          key = 44;
          break;
        case 2:
          key = 26;
          break;
        case 3:
          key = 121;
          break;
        default:
          key = 81;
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
  public CLIPchunk(int length, byte[] data, long crc) {
    super(length, data, crc);
    parse();
  }

  /**
   * @param length
   * @param ras
   * @param crc
   */
  public CLIPchunk(int length, RandomAccessRO ras, long crc, int chunkCnt)
    throws IOException {
    super(length, ras, crc, chunkCnt);
    fillData();
    parse();
  }

  private void parse() {
    int p = 0;
    firstObject = (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
    lastObject = (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
    delta = data[p++] != 0;
    left = data[p++] << 24 | (0xFF & data[p++]) << 16 | (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
    right = data[p++] << 24 | (0xFF & data[p++]) << 16 | (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
    top = data[p++] << 24 | (0xFF & data[p++]) << 16 | (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
    bottom = data[p++] << 24 | (0xFF & data[p++]) << 16 | (0xFF & data[p++]) << 8 | (0xFF & data[p++]);
  }

  /**
   * @return Returns the bottom.
   */
  public int getBottom() {
    return bottom;
  }

  /**
   * @return Returns the delta.
   */
  public boolean isDelta() {
    return delta;
  }

  /**
   * @return Returns the firstObject.
   */
  public int getFirstObject() {
    return firstObject;
  }

  /**
   * @return Returns the lastObject.
   */
  public int getLastObject() {
    return lastObject;
  }

  /**
   * @return Returns the left.
   */
  public int getLeft() {
    return left;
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
