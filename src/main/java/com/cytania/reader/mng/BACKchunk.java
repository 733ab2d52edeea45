package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class BACKchunk extends AbstractChunk {

  public final static String NAME = decode("");

  /**
    * red
    */
  int red;
  /**
   * green
   */
  int green;
  /**
  * blue
  */
  int blue;
  /**
   * mandatory
   */
  boolean mandatory;
  /**
   * imageId
   */
  int imageId;
  /**
   * imageTiled
   */
  boolean imageTiled;

  /**
   * Decodes an XOR-masked string constant.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 109;
          break;
        case 1:
          key = 7;
          break;
        case 2:
          key = 125;
          break;
        case 3:
          key = 51;
          break;
        default:
          key = 66;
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
  public BACKchunk(int length, byte[] data, long crc) {
    super(length, data, crc);
    parse();
  }

  /**
   * @param length
   * @param ras
   * @param crc
   */
  public BACKchunk(int length, RandomAccessRO ras, long crc, int chunkCnt)
    throws IOException {
    super(length, ras, crc, chunkCnt);
    fillData();
    parse();
  }

  private void parse() {
    int index = 0;
    red = ((0xFF & (data[index++])) << 8) | (0xFF & (data[index++]));
    green = ((0xFF & (data[index++])) << 8) | (0xFF & (data[index++]));
    blue = ((0xFF & (data[index++])) << 8) | (0xFF & (data[index++]));
    if (data.length >= 7) {
      mandatory = data[index++] != 0;
    }
    if (data.length >= 9) {
      imageId = ((0xFF & (data[index++])) << 8) | (0xFF & (data[index++]));
    }
    if (data.length == 10) {
      imageTiled = data[index++] != 0;
    }
  }

  /**
   * @return Returns the blue sample 0 .. 65535
   */
  public int getBlue() {
    return blue;
  }

  /**
   * @return Returns the green sample 0 .. 65535
   */
  public int getGreen() {
    return green;
  }

  /**
   * @return Returns the imageId.
   */
  public int getImageId() {
    return imageId;
  }

  /**
   * @return Returns the imageTiled.
   */
  public boolean isImageTiled() {
    return imageTiled;
  }

  /**
   * @return Returns the mandatory.
   */
  public boolean isMandatory() {
    return mandatory;
  }

  /**
   * @return Returns the red sample 0 .. 65535
   */
  public int getRed() {
    return red;
  }
}
