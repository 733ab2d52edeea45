/*
 * Prints metadata for one command-line argument. An argument like 2:25 prints that IPTC record and
 * dataset definition. Any other argument is opened as a file, and its first 8 bytes decide whether
 * its MNG chunks or its first TIFF IFD are printed. Known MNG chunk types are built as
 * AbstractChunk subclasses and printed by calling their public getters through reflection.
 */
import com.cytania.reader.iptc.IPTCEntryMeta;
import com.cytania.reader.mng.BACKchunk;
import com.cytania.reader.mng.BASIchunk;
import com.cytania.reader.mng.CLIPchunk;
import com.cytania.reader.mng.CLONchunk;
import com.cytania.reader.mng.DBYKchunk;
import com.cytania.reader.mng.DEFIchunk;
import com.cytania.reader.mng.DHDRchunk;
import com.cytania.reader.png.AbstractChunk;
import com.cytania.reader.tiff.IFDEntry;
import com.cytania.reader.tiff.IFDEntryMeta;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Prints the chunks of an MNG file, the first IFD of a TIFF file, or the IPTC
 * dataset R:D. Run after the build: java -cp target/classes example/ShowMeta.java ARG
 */
public class ShowMeta {

  public static void main(String[] args) throws Exception {
    String arg = args[0];
    // Only two digit groups joined by a colon count as a dataset; anything else, even 2:25x, is
    // taken as a file name.
    if (arg.matches("\\d+:\\d+")) {
      String[] rd = arg.split(":");
      IPTCEntryMeta m = IPTCEntryMeta.getEntryMeta(Integer.parseInt(rd[0]), Integer.parseInt(rd[1]));
      System.out.println(arg + " field " + m.getField() + ", maximum size " + m.getMaxSize());
      return;
    }
    RandomAccessRO in = new RandomAccessRO(arg);
    byte[] head = new byte[8];
    int n = in.read(head);
    // read returns -1 on an empty file, so the max keeps the string empty instead of throwing. A
    // file shorter than 8 bytes then matches neither format.
    String magic = new String(head, 0, Math.max(n, 0), "ISO-8859-1");
    if (magic.equals("\u008aMNG\r\n\u001a\n")) {
      mng(in);
    } else if (magic.startsWith("II*\0") || magic.startsWith("MM\0*")) {
      // II means little-endian and MM big-endian, so the first letter alone picks the byte order.
      tiff(in, magic.charAt(0) == 'M');
    } else {
      System.out.println(arg + ": neither an MNG nor a TIFF file");
    }
    in.close();
  }

  static void mng(RandomAccessRO in) throws Exception {
    // Each chunk needs 12 bytes besides its data: 4 for the length, 4 for the type and 4 for the
    // CRC. count numbers every chunk, including the skipped types.
    for (int count = 0; in.getFilePointer() + 12 <= in.length(); count++) {
      int length = in.readInt();
      byte[] t = new byte[4];
      in.readFully(t);
      String type = new String(t, "ISO-8859-1");
      long start = in.getFilePointer();
      // The CRC follows the data, so it is read first and the pointer is put back at the data
      // start for the constructor. The mask keeps it unsigned, so FF FF FF FF gives 4294967295,
      // not -1.
      in.seek(start + length);
      long crc = 0xFFFFFFFFL & in.readInt();
      in.seek(start);
      AbstractChunk c = null;
      if (type.equals("BACK")) {
        c = new BACKchunk(length, in, crc, count);
      } else if (type.equals("BASI")) {
        c = new BASIchunk(length, in, crc, count);
      } else if (type.equals("CLIP")) {
        c = new CLIPchunk(length, in, crc, count);
      } else if (type.equals("CLON")) {
        c = new CLONchunk(length, in, crc, count);
      } else if (type.equals("DBYK")) {
        c = new DBYKchunk(length, in, crc, count);
      } else if (type.equals("DEFI")) {
        c = new DEFIchunk(length, in, crc, count);
      } else if (type.equals("DHDR")) {
        c = new DHDRchunk(length, in, crc, count);
      }
      // Seeking past the data and CRC finds the next chunk however much the constructor read, and
      // it skips unknown types the same way.
      in.seek(start + length + 4);
      if (c == null) {
        continue;
      }
      StringBuffer sb = new StringBuffer(type);
      Method[] getters = c.getClass().getDeclaredMethods();
      String[] values = new String[getters.length];
      for (int i = 0; i < getters.length; i++) {
        Method m = getters[i];
        values[i] = "";
        // Only public getters without parameters are called. Other methods leave an empty string,
        // which sorts first and adds nothing.
        if (m.getParameterTypes().length == 0 && m.getName().matches("(get|is).+")
            && Modifier.isPublic(m.getModifiers())) {
          values[i] = " " + m.getName() + "=" + m.invoke(c, new Object[0]);
        }
      }
      // Every kept string starts with a space, so sorting orders the output by method name.
      Arrays.sort(values);
      for (int i = 0; i < values.length; i++) {
        sb.append(values[i]);
      }
      // Indexed getters take a parameter, so the reflection pass skips them and each DBYK sequence
      // is printed here.
      if (c instanceof DBYKchunk) {
        DBYKchunk d = (DBYKchunk) c;
        for (int i = 0; i < d.getSequenceCount(); i++) {
          sb.append(" [").append(new String(d.getName(i), "ISO-8859-1")).append(" polarity=")
              .append(d.getPolarity(i)).append(" keyword=").append(d.getKeyword(i)).append(']');
        }
      }
      System.out.println(sb);
    }
  }

  static void tiff(RandomAccessRO in, boolean bigEndian) throws IOException {
    in.seek(4);
    // RandomAccessFile reads big-endian, so little-endian values are byte-reversed. The offset at
    // byte 4 is read as unsigned and points at the first IFD.
    int offset = bigEndian ? in.readInt() : Integer.reverseBytes(in.readInt());
    in.seek(0xFFFFFFFFL & offset);
    int entries = in.readUnsignedShort();
    entries = bigEndian ? entries : 0xFFFF & Short.reverseBytes((short) entries);
    for (int i = 0; i < entries; i++) {
      int tag = in.readUnsignedShort();
      tag = bigEndian ? tag : 0xFFFF & Short.reverseBytes((short) tag);
      // The tag was only peeked at. Stepping back 2 bytes lets IFDEntry read the whole 12-byte
      // entry and leave the pointer at the next one.
      in.seek(in.getFilePointer() - 2);
      IFDEntry entry = new IFDEntry(in, bigEndian);
      System.out.println(tag + ": " + IFDEntryMeta.getMeta(tag).toString(entry));
    }
  }
}
