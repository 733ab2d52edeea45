/*
 * Feeds byte arrays to each MNG chunk constructor, from a temporary file or directly from memory,
 * and checks the decoded fields. Each test traces the big-endian fields byte by byte. Short arrays
 * check the defaults used when later fields are missing.
 */
package com.cytania.reader.mng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytania.uio.RandomAccessRO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MngChunksTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Writes two bytes of junk and the chunk data to a file, and returns it
   * opened with the pointer at the data.
   */
  private RandomAccessRO stream(byte[] data) throws IOException {
    File f = folder.newFile();
    FileOutputStream out = new FileOutputStream(f);
    // The 0xEE bytes around the data mean a chunk reading outside its data would pick up 0xEE
    // rather than zeros or hit the end of the file.
    out.write(new byte[] {(byte) 0xEE, (byte) 0xEE});
    out.write(data);
    out.write(new byte[] {(byte) 0xEE});
    out.close();
    RandomAccessRO ras = new RandomAccessRO(f.getPath());
    ras.seek(2);
    return ras;
  }

  private static byte[] bytes(int... values) {
    byte[] b = new byte[values.length];
    for (int i = 0; i < values.length; i++) {
      // The cast keeps the low byte, so 0xFF is stored as -1 and read back as 255 by unsigned
      // getters.
      b[i] = (byte) values[i];
    }
    return b;
  }

  @Test
  public void back() throws IOException {
    // Red 0x12,0x34 gives 0x1234, green 0xFF,0xFE stays unsigned as 0xFFFE, blue is 7, the
    // mandatory byte is 1, the image id is 0x0102 and the tiling byte is 1.
    byte[] d = bytes(0x12, 0x34, 0xFF, 0xFE, 0, 7, 1, 0x01, 0x02, 1);
    BACKchunk c = new BACKchunk(d.length, stream(d), 0, 0);
    assertEquals(0x1234, c.getRed());
    assertEquals(0xFFFE, c.getGreen());
    assertEquals(7, c.getBlue());
    assertTrue(c.isMandatory());
    assertEquals(0x0102, c.getImageId());
    assertTrue(c.isImageTiled());

    // Only the three colours are given, so mandatory and tiling read false and the image id reads
    // 0.
    d = bytes(0, 1, 0, 2, 0, 3);
    c = new BACKchunk(d.length, stream(d), 0, 0);
    assertEquals(3, c.getBlue());
    assertFalse(c.isMandatory());
    assertEquals(0, c.getImageId());
    assertFalse(c.isImageTiled());
  }

  @Test
  public void basi() throws IOException {
    // Width 0,0,1,0 gives 256. Height 0x80000002 is compared as a signed int. Then come depth 16,
    // colour type 6, compression 0, filter 0, interlace 1, four 16-bit samples and the viewable
    // byte.
    byte[] d = bytes(0, 0, 1, 0, 0x80, 0, 0, 2, 16, 6, 0, 0, 1,
        0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0xFF, 0xEE, 1);
    BASIchunk c = new BASIchunk(d.length, stream(d), 0, 0);
    assertEquals(256, c.getWidth());
    assertEquals(0x80000002, c.getHeight());
    assertEquals(16, c.getColorDepth());
    assertEquals(6, c.getColorType());
    assertEquals(0, c.getCompression());
    assertEquals(0, c.getFilterMethod());
    assertEquals(1, c.getInterlaceMethod());
    assertEquals(0x1122, c.getRedSample());
    assertEquals(0x3344, c.getGreenSample());
    assertEquals(0x5566, c.getBlueSample());
    assertEquals(0xFFEE, c.getAlphaSample());
    assertTrue(c.isViewable());
  }

  @Test
  public void basiWithoutAlphaTakesMaximumSample() throws IOException {
    // Without samples, red reads 0 and alpha is the largest value for the depth: 8 bits gives 255.
    byte[] d = bytes(0, 0, 0, 4, 0, 0, 0, 3, 8, 2, 0, 0, 0);
    BASIchunk c = new BASIchunk(d.length, stream(d), 0, 0);
    assertEquals(4, c.getWidth());
    assertEquals(3, c.getHeight());
    assertEquals(0, c.getRedSample());
    assertEquals(255, c.getAlphaSample());
    assertFalse(c.isViewable());

    // Here the three samples are present but alpha is not, so depth 4 gives alpha 15 and red reads
    // 0,2 as 2.
    d = bytes(0, 0, 0, 4, 0, 0, 0, 3, 4, 3, 0, 0, 0, 0, 2, 0, 0, 0, 0);
    c = new BASIchunk(d.length, stream(d), 0, 0);
    assertEquals(2, c.getRedSample());
    assertEquals(15, c.getAlphaSample());
  }

  @Test
  public void clip() throws IOException {
    // First object 0,1 is 1 and last 0x01,0x00 is 256. The delta byte is 1. Left 0xFFFFFFF6 reads
    // signed as -10, right 0,0,1,0 is 256, top is 5 and bottom is 0x7F000000.
    byte[] d = bytes(0, 1, 0x01, 0x00, 1, 0xFF, 0xFF, 0xFF, 0xF6, 0, 0, 1, 0,
        0, 0, 0, 5, 0x7F, 0, 0, 0);
    CLIPchunk c = new CLIPchunk(d.length, stream(d), 0, 0);
    assertEquals(1, c.getFirstObject());
    assertEquals(256, c.getLastObject());
    assertTrue(c.isDelta());
    assertEquals(-10, c.getLeft());
    assertEquals(256, c.getRight());
    assertEquals(5, c.getTop());
    assertEquals(0x7F000000, c.getBottom());
  }

  @Test
  public void clon() throws IOException {
    // Source 2, target 0x0103, clone type byte 1 for CLONE_TYPE_PARTIAL, do_not_show 1, concrete
    // 0, option byte 1, x 9, and y 0xFFFFFFFF read as -1.
    byte[] d = bytes(0, 2, 0x01, 0x03, 1, 1, 0, 1, 0, 0, 0, 9, 0xFF, 0xFF, 0xFF, 0xFF);
    CLONchunk c = new CLONchunk(d.length, stream(d), 0, 0);
    assertEquals(2, c.sourceId);
    assertEquals(0x0103, c.targetId);
    assertEquals(CLONchunk.CLONE_TYPE_PARTIAL, c.cloneType);
    assertTrue(c.doNotShow);
    assertFalse(c.concrete);
    assertTrue(c.optionFlag);
    assertEquals(9, c.locationX);
    assertEquals(-1, c.locationY);
  }

  @Test
  public void clonCutShortKeepsDefaults() throws IOException {
    // With five bytes, clone type 2 maps to CLONE_TYPE_RENUMBER and the missing fields stay false
    // or 0.
    byte[] d = bytes(0, 2, 0, 3, 2);
    CLONchunk c = new CLONchunk(d.length, stream(d), 0, 0);
    assertEquals(3, c.targetId);
    assertEquals(CLONchunk.CLONE_TYPE_RENUMBER, c.cloneType);
    assertFalse(c.doNotShow);
    assertEquals(0, c.locationX);
  }

  @Test
  public void dbyk() throws IOException {
    // The name tEXt and polarity byte 1 are shared by all three keywords. NUL separates them and
    // the last one ends at the data end.
    byte[] d = bytes('t', 'E', 'X', 't', 1, 'a', 'b', 0, 'c', 'd', 'e', 'f', 0, 'x', 'y', 'z');
    DBYKchunk c = new DBYKchunk(d.length, stream(d), 0, 0);
    assertEquals(3, c.getSequenceCount());
    for (int i = 0; i < 3; i++) {
      assertEquals("tEXt", new String(c.getName(i)));
      assertEquals(DBYKchunk.POLARITY_ALL_BUT, c.getPolarity(i));
    }
    assertEquals("ab", c.getKeyword(0));
    assertEquals("cdef", c.getKeyword(1));
    assertEquals("xyz", c.getKeyword(2));
  }

  @Test
  public void defi() throws IOException {
    // Id 0x0102. do_not_show and concrete are both 0, which the getters report as visible and
    // abstract. x is 0xFFFFFFFE (-2), y 3, left 1, right 2, top 0xFFFFFFFD (-3) and bottom 0,0,1,4
    // (260).
    byte[] d = bytes(0x01, 0x02, 0, 0, 0xFF, 0xFF, 0xFF, 0xFE, 0, 0, 0, 3,
        0, 0, 0, 1, 0, 0, 0, 2, 0xFF, 0xFF, 0xFF, 0xFD, 0, 0, 1, 4);
    DEFIchunk c = new DEFIchunk(d.length, stream(d), 0, 0);
    assertEquals(0x0102, c.getObjectId());
    assertTrue(c.isVisible());
    assertTrue(c.isAbstract());
    assertEquals(-2, c.getLocationX());
    assertEquals(3, c.getLocationY());
    assertEquals(1, c.getLeft());
    assertEquals(2, c.getRight());
    assertEquals(-3, c.getTop());
    assertEquals(260, c.getBottom());
  }

  @Test
  public void defiWithObjectIdOnly() throws IOException {
    // With only the id present, isVisible and isAbstract both read false, unlike zero bytes in
    // full data, which read true.
    byte[] d = bytes(0, 5);
    DEFIchunk c = new DEFIchunk(d.length, stream(d), 0, 0);
    assertEquals(5, c.getObjectId());
    assertFalse(c.isVisible());
    assertFalse(c.isAbstract());
    assertEquals(0, c.getLocationX());
  }

  @Test
  public void dhdr() throws IOException {
    // Id 4, image type 1 for PNG, delta type 1 for pixel add, block 16 by 8, location x 2 and y
    // 0,0,1,0 (256).
    byte[] d = bytes(0, 4, 1, 1, 0, 0, 0, 16, 0, 0, 0, 8, 0, 0, 0, 2, 0, 0, 1, 0);
    DHDRchunk c = new DHDRchunk(d.length, stream(d), 0, 0);
    assertEquals(4, c.getObjectId());
    assertEquals(DHDRchunk.IMAGE_TYPE_PNG, c.getImageType());
    assertEquals(DHDRchunk.DELTA_TYPE_PIXEL_ADD, c.getDeltaType());
    assertEquals(16, c.getBlockWidth());
    assertEquals(8, c.getBlockHeight());
    assertEquals(2, c.getLocationX());
    assertEquals(256, c.getLocationY());
  }

  @Test
  public void dhdrDeltaTypesReadOnlyTheirFields() throws IOException {
    // Delta type 7 maps to DELTA_TYPE_NO_CHANGE and leaves the block width at 0, though only four
    // bytes exist anyway.
    byte[] d = bytes(0, 4, 2, 7);
    DHDRchunk c = new DHDRchunk(d.length, stream(d), 0, 0);
    assertEquals(DHDRchunk.DELTA_TYPE_NO_CHANGE, c.getDeltaType());
    assertEquals(0, c.getBlockWidth());

    // Image type 2 is JNG and delta type 0 reads the block size but no location, so x stays 0.
    d = bytes(0, 4, 2, 0, 0, 0, 0, 16, 0, 0, 0, 8);
    c = new DHDRchunk(d.length, stream(d), 0, 0);
    assertEquals(DHDRchunk.IMAGE_TYPE_JNG, c.getImageType());
    assertEquals(16, c.getBlockWidth());
    assertEquals(8, c.getBlockHeight());
    assertEquals(0, c.getLocationX());
  }

  @Test
  public void chunksFromDataInMemory() {
    // The in-memory constructors decode the same layouts: red 0x03E8 is 1000, green 0x07D0 is
    // 2000, and image id 0,7 is 7.
    byte[] d = bytes(0x03, 0xE8, 0x07, 0xD0, 0, 5, 1, 0, 7, 1);
    BACKchunk back = new BACKchunk(d.length, d, 0);
    assertEquals(1000, back.getRed());
    assertEquals(2000, back.getGreen());
    assertEquals(5, back.getBlue());
    assertTrue(back.isMandatory());
    assertEquals(7, back.getImageId());
    assertTrue(back.isImageTiled());

    d = bytes(0, 1, 0, 2, 0, 0, 0, 0, 3, 0, 0, 0, 4, 0, 0, 0, 5, 0, 0, 0, 6);
    CLIPchunk clip = new CLIPchunk(d.length, d, 0);
    assertEquals(1, clip.getFirstObject());
    assertEquals(2, clip.getLastObject());
    assertEquals(3, clip.getLeft());
    assertEquals(6, clip.getBottom());

    d = bytes(0, 2, 0, 3, 1, 1, 0, 1, 0, 0, 0, 9, 0, 0, 0, 8);
    CLONchunk clon = new CLONchunk(d.length, d, 0);
    assertEquals(2, clon.sourceId);
    assertEquals(3, clon.targetId);
    assertEquals(CLONchunk.CLONE_TYPE_PARTIAL, clon.cloneType);
    assertEquals(8, clon.locationY);

    // Polarity byte 0 and a single keyword without a trailing NUL give one sequence.
    d = bytes('I', 'D', 'A', 'T', 0, 'a');
    DBYKchunk dbyk = new DBYKchunk(d.length, d, 0);
    assertEquals(1, dbyk.getSequenceCount());
    assertEquals("IDAT", new String(dbyk.getName(0)));
    assertEquals("a", dbyk.getKeyword(0));

    d = bytes(0, 5);
    assertEquals(5, new DEFIchunk(d.length, d, 0).getObjectId());

    d = bytes(0, 4, 1, 1, 0, 0, 0, 16, 0, 0, 0, 8, 0, 0, 0, 2, 0, 0, 0, 3);
    DHDRchunk dhdr = new DHDRchunk(d.length, d, 0);
    assertEquals(4, dhdr.getObjectId());
    assertEquals(DHDRchunk.DELTA_TYPE_PIXEL_ADD, dhdr.getDeltaType());
    assertEquals(16, dhdr.getBlockWidth());
    assertEquals(3, dhdr.getLocationY());
  }
}
