/*
 * Checks tag lookups by number and by name, including from two threads at once. A TIFF file is
 * built in both byte orders and each entry's value is read back as text. Tag definitions are
 * turned into XML and compared with whitespace stripped.
 */
package com.cytania.reader.tiff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cytania.uio.RandomAccessRO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IFDEntryMetaTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void lookupByTag() {
    assertSame(IFDEntryMeta.ORIENTATION, IFDEntryMeta.getMeta(274));
    assertSame(IFDEntryMeta.UNKNOWN, IFDEntryMeta.getMeta(12345));
    // Tag 3 resolves to GPSLongitudeRef and unknown 12345 to the shared UNKNOWN.
    assertSame(IFDEntryMeta.GPSLongitudeRef, IFDEntryMeta.getMeta(3));
    assertSame(IFDEntryMeta.DocumentName, IFDEntryMeta.getMeta(269));
    assertSame(IFDEntryMeta.PageName, IFDEntryMeta.getMeta(285));
    assertSame(IFDEntryMeta.XPosition, IFDEntryMeta.getMeta(286));
    assertSame(IFDEntryMeta.YPosition, IFDEntryMeta.getMeta(287));
    assertSame(IFDEntryMeta.PageNumber, IFDEntryMeta.getMeta(297));
    assertSame(IFDEntryMeta.ChromaBlurRadius, IFDEntryMeta.getMeta(50737));
    assertSame(IFDEntryMeta.MakerNoteSafety, IFDEntryMeta.getMeta(50741));
  }

  @Test
  public void lookupByTagFromTwoThreads() throws InterruptedException {
    // Each thread only ORs into its own slot. join runs before the slots are read, so the other
    // thread's writes are visible.
    final boolean[] wrong = new boolean[2];
    Thread other = new Thread() {
      public void run() {
        for (int i = 0; i < 1000000; i++) {
          wrong[1] |= IFDEntryMeta.getMeta(256) != IFDEntryMeta.IMAGE_WIDTH;
        }
      }
    };
    other.start();
    while (other.isAlive()) {
      wrong[0] |= IFDEntryMeta.getMeta(274) != IFDEntryMeta.ORIENTATION;
    }
    other.join();
    assertFalse(wrong[0] || wrong[1]);
  }

  @Test
  public void lookupByUnknownName() {
    assertSame(IFDEntryMeta.UNKNOWN, IFDEntryMeta.getMeta("no such tag"));
  }

  private static void entry(ByteBuffer b, int tag, int type, int count) {
    b.putShort((short) tag).putShort((short) type).putInt(count);
  }

  /**
   * Writes a TIFF file with one IFD of six entries and their data.
   */
  private File tiff(ByteOrder order) throws IOException {
    // Layout: an 8-byte header, a 2-byte count and 6 entries of 12 bytes end at 82, then a 4-byte
    // next-IFD offset gives 86. The 11-byte string plus a pad byte ends at 98, the rational ends
    // at 106 and the 25 longs end at 206.
    ByteBuffer b = ByteBuffer.allocate(206).order(order);
    b.put((order == ByteOrder.BIG_ENDIAN ? "MM" : "II").getBytes());
    // 42 after the byte-order mark, first IFD at 8, six entries.
    b.putShort((short) 42).putInt(8).putShort((short) 6);
    entry(b, 270, TiffConstants.ASCII, 11);
    b.putInt(86);
    entry(b, 40961, TiffConstants.SHORT, 1);
    // One SHORT fits inline; the two padding bytes fill the 4-byte value field.
    b.putShort((short) 65535).putShort((short) 0);
    entry(b, 256, TiffConstants.LONG, 1);
    b.putInt(70000);
    entry(b, 282, TiffConstants.RATIONAL, 1);
    b.putInt(98);
    entry(b, 273, TiffConstants.LONG, 25);
    b.putInt(106);
    entry(b, 37121, TiffConstants.UNDEFINED, 4);
    b.put(new byte[] {1, 2, 3, 0});
    // A next-IFD offset of 0 ends the chain.
    b.putInt(0);
    b.put("hello tiff\0".getBytes()).put((byte) 0);
    b.putInt(300).putInt(2);
    for (int i = 0; i < 25; i++) {
      b.putInt(i);
    }
    File f = folder.newFile();
    FileOutputStream out = new FileOutputStream(f);
    out.write(b.array());
    out.close();
    return f;
  }

  @Test
  public void entryValuesAsTextInBothByteOrders() throws IOException {
    String[] expected = {"hello tiff", "65535", "70000", "3002",
      "012345678910111213141516171819", "1230"};
    ByteOrder[] orders = {ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN};
    for (int o = 0; o < orders.length; o++) {
      RandomAccessRO in = new RandomAccessRO(tiff(orders[o]).getPath());
      // 10 skips the header and the entry count, putting the pointer on the first entry.
      in.seek(10);
      for (int i = 0; i < expected.length; i++) {
        IFDEntry entry = new IFDEntry(in, orders[o] == ByteOrder.BIG_ENDIAN);
        assertEquals(orders[o] + " entry " + i, expected[i],
            IFDEntryMeta.getMeta(entry.tag).toString(entry));
      }
      // 10 plus 6 entries of 12 bytes gives 82, so the out-of-line reads left the pointer where
      // they found it.
      assertEquals(82, in.getFilePointer());
      in.close();
    }
  }

  @Test
  public void tagDefinitionAsXML() {
    String xml = IFDEntryMeta.FocalPlaneResolutionUnit.toXML();
    assertTrue(xml.startsWith("\n\t"));
    // tag a210, count 1, default 2, flags 1, type 3, values 1 2 3; all text empty
    assertEquals("a2101213123", xml.replaceAll("\\s", ""));
    // compression: tag 103, count 1, default 1, flags 2, type 3, values 1 to 10 and 32773
    assertEquals("10311231234567891032773",
        IFDEntryMeta.COMPRESSION.toXML().replaceAll("\\s", ""));
  }
}
