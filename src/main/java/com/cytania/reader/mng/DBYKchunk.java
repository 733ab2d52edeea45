/*
 * Parses a chunk body into a Vector of Sequence records. The body holds a four-byte chunk name, a
 * polarity byte and a list of zero-separated keywords. parse makes one Sequence per keyword, and
 * every record after the first copies the first record's name and polarity. The getters index that
 * Vector by position, so i must be below getSequenceCount.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;
import java.util.Vector;

public class DBYKchunk extends AbstractChunk {
  public static final String NAME = decode("");

  public static final int POLARITY_ONLY = 0;
  public static final int POLARITY_ALL_BUT = 1;

  Vector sequences = new Vector();

  /**
   * Decodes an XOR-masked string constant.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 127;
          break;
        case 1:
          key = 56;
          break;
        case 2:
          key = 21;
          break;
        case 3:
          key = 59;
          break;
        default:
          key = 126;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public DBYKchunk(int length, RandomAccessRO ras, long crc, int chunkCnt)
    throws IOException {
    super(length, ras, crc, chunkCnt);
    fillData();
    parse();
  }

  public DBYKchunk(int length, byte[] data, long crc) {
    super(length, data, crc);
    parse();
  }

  public int getSequenceCount() {
    return sequences.size();
  }

  public byte[] getName(int i) {
    return ((Sequence) sequences.elementAt(i)).name;
  }

  public int getPolarity(int i) {
    return ((Sequence) sequences.elementAt(i)).polarity;
  }

  public String getKeyword(int i) {
    return ((Sequence) sequences.elementAt(i)).keyword;
  }

  class Sequence {
    byte[] name;
    int polarity;
    String keyword;
  }

  private void parse() {
    int k = 0;
    do {
      Sequence s = new Sequence();
      sequences.addElement(s);
      if (k > 0) {
        // one chunk name and polarity, then the keywords
        Sequence first = (Sequence) sequences.firstElement();
        // Later records share the first record's name array rather than copying it, so changing
        // one changes them all.
        s.name = first.name;
        s.polarity = first.polarity;
      } else {
        s.name = new byte[4];
        for (int i = 0; i < s.name.length; i++) {
          s.name[i] = data[k++];
        }
        s.polarity = data[k++];
      }
      // Scans from st to the next zero byte or to the end. For the 5 header bytes followed by 'a',
      // 'b', 0, 'c', 'd', this yields the keywords ab and cd and a count of 2.
      int st = k;
      do {
        if (data[k] == 0)
          break;
        k++;
      } while (k < data.length);
      s.keyword = new String(data, st, k - st);
      // Two adjacent zero bytes give an empty keyword; a keyword without a trailing zero ends the
      // list.
      if (k < data.length && data[k] == 0) {
        //null terminated list
        k += 1;
      } else {
        break;
      }
    } while (k < data.length);
  }
}
