/*
 * Parses a chunk body into an object id, an image type, a delta type and, depending on the delta
 * type, a block size and a location. parse reads the inherited data array from offset 0, and the
 * delta type decides how far it goes. Fields it skips keep their default of 0. Both constructors
 * end in parse, and the getters return what it stored.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class DHDRchunk extends AbstractChunk {

  public static final String NAME = decode("");

  /**
   * Values for the imageType byte; parse stores that byte without checking it against them.
   */
  public static final int IMAGE_TYPE_UNSPECIFIED = 0;
  public static final int IMAGE_TYPE_PNG = 1;
  public static final int IMAGE_TYPE_JNG = 2;

  /**
   * Values for the deltaType byte; parse branches only on NO_CHANGE and REPLACE.
   */
  public static final int DELTA_TYPE_REPLACE = 0;
  public static final int DELTA_TYPE_PIXEL_ADD = 1;
  public static final int DELTA_TYPE_ALPHA_ADD = 2;
  public static final int DELTA_TYPE_COLOR_ADD = 3;
  public static final int DELTA_TYPE_PIXEL_REPLACE = 4;
  public static final int DELTA_TYPE_ALPHA_REPLACE = 5;
  public static final int DELTA_TYPE_COLOR_REPLACE = 6;
  public static final int DELTA_TYPE_NO_CHANGE = 7;

  /**
   * objectId
   */
  int objectId;
  /**
   * imageType
   */
  int imageType;
  /**
   * deltaType
   */
  int deltaType;
  /**
   * blockWidth
   */
  int blockWidth;
  /**
   * blockHeight
   */
  int blockHeight;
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
          key = 88;
          break;
        case 1:
          key = 37;
          break;
        case 2:
          key = 78;
          break;
        case 3:
          key = 23;
          break;
        default:
          key = 114;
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
  public DHDRchunk(int length, byte[] data, long crc) {
    super(length, data, crc);
    parse();
  }

  /**
   * @param length
   * @param ras
   * @param crc
   */
  public DHDRchunk(int length, RandomAccessRO ras, long crc, int chunkCnt)
    throws IOException {
    super(length, ras, crc, chunkCnt);
    fillData();
    // parse reads data, so fillData runs first on the stream path.
    parse();
  }

  private void parse() {
    int p = 0;
    objectId = (0xFF & (data[p++])) << 8 | (0xFF & (data[p++]));
    imageType = (0xFF & (data[p++]));
    deltaType = (0xFF & (data[p++]));
    // With delta type 7 only the first four bytes are read, and the block size and location stay
    // 0.
    if (deltaType != DELTA_TYPE_NO_CHANGE){
      // Each byte is masked, yet the assembled int is signed, so a top byte of 0x80 or more yields
      // a negative width.
      blockWidth = (0xFF & (data[p++])) << 24 | (0xFF & (data[p++])) << 16 | (0xFF & (data[p++])) << 8 | (0xFF & (data[p++]));
      blockHeight = (0xFF & (data[p++])) << 24 | (0xFF & (data[p++])) << 16 | (0xFF & (data[p++])) << 8 | (0xFF & (data[p++]));
      // Delta type 0 reads 12 bytes and leaves the location at 0. Any other type except 7, such as
      // 3, reads 20 bytes, with the location at offsets 12 to 19.
      if (deltaType != DELTA_TYPE_REPLACE){
        locationX = (0xFF & (data[p++])) << 24 | (0xFF & (data[p++])) << 16 | (0xFF & (data[p++])) << 8 | (0xFF & (data[p++]));
        locationY = (0xFF & (data[p++])) << 24 | (0xFF & (data[p++])) << 16 | (0xFF & (data[p++])) << 8 | (0xFF & (data[p++]));
      }
    }
  }

  /**
   * @return Returns the blockHeight.
   */
  public int getBlockHeight() {
    return blockHeight;
  }

  /**
   * @return Returns the blockWidth.
   */
  public int getBlockWidth() {
    return blockWidth;
  }

  /**
   * @return Returns the deltaType.
   */
  public int getDeltaType() {
    return deltaType;
  }

  /**
   * @return Returns the imageType.
   */
  public int getImageType() {
    return imageType;
  }

  /**
   * @return Returns the objectId.
   */
  public int getObjectId() {
    return objectId;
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
}
