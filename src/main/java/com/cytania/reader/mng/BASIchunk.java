/*
 * Parses a chunk body into image header fields: width and height, five single-byte settings,
 * optional red, green and blue samples, an alpha sample and a viewable flag. Both constructors
 * pass the chunk to AbstractChunk and then run parse, which reads the inherited data array once at
 * fixed big-endian offsets. The getters only return what parse stored. The chunk name constant is
 * produced by the private decode routine when the class loads.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class BASIchunk extends AbstractChunk {

  /**
   * Computed once, during class initialisation, by decode below.
   */
  public final static String NAME = decode("");

  int width;
  int height;

  int colorDepth;
  int colorType;
  int compression;
  int filterMethod;
  int interlaceMethod;

  int redSample;
  int greenSample;
  int blueSample;

  int alphaSample;

  boolean viewable;

  /**
   * Decodes an XOR-masked string constant.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The XOR key cycles with the character position modulo five, so positions 0 and 5 both use
      // 57 and position 6 uses 97.
      switch (i % 5) {
        case 0:
          key = 57;
          break;
        case 1:
          key = 97;
          break;
        case 2:
          key = 27;
          break;
        case 3:
          key = 24;
          break;
        default:
          key = 43;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public BASIchunk(int length, byte[] data, long crc) {
    super(length, data, crc);
    parse();
  }

  /**
   * @param length
   * @param ras
   * @param crc
   */
  public BASIchunk(int length, RandomAccessRO ras, long crc, int chunkCnt)
    throws IOException {
    super(length, ras, crc, chunkCnt);
    // parse reads the inherited data array, so fillData is called before it on the stream path.
    fillData();
    parse();
  }

  private void parse() {
    int p = 0;
    // Bytes 0 to 3 form a big-endian 32-bit value; each byte is masked with 0xFF so a negative
    // byte does not sign-extend into the higher bits. The first 13 bytes are always read.
    width =
      (0xFF & (data[p++])) << 24
        | (0xFF & (data[p++])) << 16
        | (0xFF & (data[p++])) << 8
        | (0xFF & (data[p++]));
    height =
      (0xFF & (data[p++])) << 24
        | (0xFF & (data[p++])) << 16
        | (0xFF & (data[p++])) << 8
        | (0xFF & (data[p++]));
    colorDepth = 0xFF & (data[p++]);
    colorType = 0xFF & (data[p++]);
    compression = 0xFF & (data[p++]);
    filterMethod = 0xFF & (data[p++]);
    interlaceMethod = 0xFF & (data[p++]);

    // Bytes 13 to 18 hold three 16-bit samples; a body shorter than 19 bytes leaves all three at
    // 0.
    if (data.length >= 19) {
      redSample = ((0xFF & (data[p++])) << 8) | (0xFF & (data[p++]));
      greenSample = ((0xFF & (data[p++])) << 8) | (0xFF & (data[p++]));
      blueSample = ((0xFF & (data[p++])) << 8) | (0xFF & (data[p++]));
    }

    // When bytes 19 and 20 are absent, colorDepth 8 gives an alpha of 255 and colorDepth 16 gives
    // 65535.
    if (data.length >= 21) {
      alphaSample = ((0xFF & (data[p++])) << 8) | (0xFF & (data[p++]));
    } else {
      // default: maximum sample value for the color depth
      alphaSample = (1 << colorDepth) - 1;
    }

    // The byte at offset 21 is read only when the body is exactly 22 bytes long, so any other
    // length leaves viewable false.
    if (data.length == 22) {
      viewable = data[p++] != 0;
    }
  }

  /**
   * @return Returns the colorType.
   */
  public int getColorType() {
    return colorType;
  }

  /**
   * @return Returns the compression.
   */
  public int getCompression() {
    return compression;
  }

  /**
   * @return Returns the colorDepth.
   */
  public int getColorDepth() {
    return colorDepth;
  }

  /**
   * @return Returns the filterMethod.
   */
  public int getFilterMethod() {
    return filterMethod;
  }

  /**
   * @return Returns the height.
   */
  public int getHeight() {
    return height;
  }

  /**
   * @return Returns the interlaceMethod.
   */
  public int getInterlaceMethod() {
    return interlaceMethod;
  }

  /**
   * @return Returns the width.
   */
  public int getWidth() {
    return width;
  }

  /**
   * @return Returns the redSample.
   */
  public int getRedSample() {
    return redSample;
  }

  /**
   * @return Returns the blueSample.
   */
  public int getBlueSample() {
    return blueSample;
  }

  /**
   * @return Returns the greenSample.
   */
  public int getGreenSample() {
    return greenSample;
  }

  /**
   * @return Returns the alphaSample.
   */
  public int getAlphaSample() {
    return alphaSample;
  }

  /**
   * @return Returns the viewable.
   */
  public boolean isViewable() {
    return viewable;
  }

  /**
   * Has five entries, so only indices 0 to 4 are valid; any other index throws
   * ArrayIndexOutOfBoundsException.
   */
  final static int CHANNELS_BY_COLOR_TYPE[] =
    new int[] { 0, 2, 3, 4, 6 };

}
