package com.cytania.reader.tiff;

import static org.junit.Assert.assertEquals;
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
    ByteBuffer b = ByteBuffer.allocate(206).order(order);
    b.put((order == ByteOrder.BIG_ENDIAN ? "MM" : "II").getBytes());
    b.putShort((short) 42).putInt(8).putShort((short) 6);
    entry(b, 270, TiffConstants.ASCII, 11);
    b.putInt(86);
    entry(b, 274, TiffConstants.SHORT, 1);
    b.putShort((short) 6).putShort((short) 0);
    entry(b, 256, TiffConstants.LONG, 1);
    b.putInt(70000);
    entry(b, 282, TiffConstants.RATIONAL, 1);
    b.putInt(98);
    entry(b, 273, TiffConstants.LONG, 25);
    b.putInt(106);
    entry(b, 37121, TiffConstants.UNDEFINED, 4);
    b.put(new byte[] {1, 2, 3, 0});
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
    String[] expected = {"hello tiff", "6", "70000", "3002",
      "012345678910111213141516171819", "1230"};
    ByteOrder[] orders = {ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN};
    for (int o = 0; o < orders.length; o++) {
      RandomAccessRO in = new RandomAccessRO(tiff(orders[o]).getPath());
      in.seek(10);
      for (int i = 0; i < expected.length; i++) {
        IFDEntry entry = new IFDEntry(in, orders[o] == ByteOrder.BIG_ENDIAN);
        assertEquals(orders[o] + " entry " + i, expected[i],
            IFDEntryMeta.getMeta(entry.tag).toString(entry));
      }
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
  }
}
