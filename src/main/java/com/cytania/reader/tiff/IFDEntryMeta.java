/*
 * Keeps a registry of tag descriptions for TIFF-style image directories: each public constant ties
 * one tag number to a name, its allowed field types, an expected count, a default, and an optional
 * table of coded values with their text. Every constructor chain ends in one constructor that adds
 * the new object to two static Hashtables, one keyed by name and one by tag. Building the
 * constants during class initialization therefore fills the tables that getMeta reads, and UNKNOWN
 * is returned for misses. Because static fields initialize in textual order, the tables and shared
 * type arrays sit above the constants. toString renders a parsed IFDEntry using this metadata, and
 * toXML writes out the metadata itself.
 */
package com.cytania.reader.tiff;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.util.MutableInteger;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Implements TiffConstants so that field-type codes such as SHORT, LONG, RATIONAL, ASCII, BYTE and
 * UNDEFINED can be used unqualified in the constants below; some constants are built from
 * subclasses, which still pass through the registering constructor.
 */
public class IFDEntryMeta implements TiffConstants {
  /**
   * Name-to-meta map filled by registerMeta. It must be initialized before any constant below is
   * constructed, because construction registers, and a later entry with the same name replaces the
   * earlier one, as Hashtable.put does.
   */
  static final Hashtable BY_NAME = new Hashtable();
  /**
   * Tag-to-meta map keyed by MutableInteger wrappers; getMeta(int) builds a fresh wrapper for each
   * lookup, so hits depend on MutableInteger comparing and hashing by its int value.
   */
  static final Hashtable BY_TAG = new Hashtable();

  /**
   * Shared arrays of allowed field types for tags that accept more than one. Several constants
   * point at the same array instance, so changing an element would change every tag that uses it.
   */
  private static final int[] SHORT_OR_LONG = {SHORT, LONG};
  private static final int[] SHORT_LONG_RATIONAL = {SHORT, LONG, RATIONAL};
  private static final int[] SHORT_RATIONAL = {SHORT, RATIONAL};
  private static final int[] LONG_OR_IFD = {LONG, IFD};
  private static final int[] BYTE_OR_SHORT = {BYTE, SHORT};
  /**
   * Used when a constructor gets no code table: with a zero-length values array, getDesription
   * always returns the empty string and toXML writes no value list.
   */
  private static final int[] EMPTY_INTS = new int[0];
  /**
   * Public so other code can pass it as an empty descriptions table; it has no elements, so
   * sharing one instance cannot carry changes between users.
   */
  public static final String[] emptyDescriptions = new String[0];

  /**
   * Names of field types, indexed by the type code itself; there are 14 entries, so only codes 0
   * through 13 have a name.
   */
  private static final String[] TYPE_NAMES =
    {
      decodeString(unmaskChars("")), decodeString(unmaskChars("")), decodeString(unmaskChars("")),
      decodeString(unmaskChars("")), decodeString(unmaskChars("")), decodeString(unmaskChars("")),
      decodeString(unmaskChars("")), decodeString(unmaskChars("")), decodeString(unmaskChars("")),
      decodeString(unmaskChars("")), decodeString(unmaskChars("")), decodeString(unmaskChars("")),
      decodeString(unmaskChars("")), decodeString(unmaskChars(""))};

  /**
   * Indexes TYPE_NAMES directly with no range check, so any code outside 0 to 13 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static String getType(int type) {
    return TYPE_NAMES[type];
  }

  /**
   * Key in BY_NAME and the text toXML writes for the entry; getName returns it unchanged.
   */
  String name;
  /**
   * Tag number used as the BY_TAG key; toXML writes it in hex.
   */
  int tag;
  /**
   * Allowed field-type codes; the single-type constructors wrap their one code in a new array, and
   * the array passed in is stored without copying.
   */
  int[] types;
  /**
   * Expected value count. toXML leaves out 0, while some constants use -1, which is stored and
   * written as it is.
   */
  int count;
  /**
   * Set only by the two ASCII constructors, after registration has already happened; otherwise
   * null, and toXML skips it when it is null or empty.
   */
  String defaultString;
  /**
   * Default numeric value; toXML treats 0 as unset, so a real default of 0 is never written.
   */
  int defaultValue;
  /**
   * Plain int copied from TagFlags.value at construction; toXML writes it as a number when it is
   * nonzero.
   */
  int flags;
  /**
   * values and descriptions are parallel arrays: descriptions[i] is the text for code values[i].
   * getDesription and toXML index descriptions with positions found in values, so descriptions
   * must be at least as long.
   */
  int[] values;
  String[] descriptions;

  /**
   * Cap on how many array elements the format helpers show; it is static and not final, so
   * changing it affects all later formatting.
   */
  static int maxShown = 20;

  public String getName() {
    return name;
  }

  /**
   * Overloads differ in whether the type comes as an int[] or a single int, and in which of count,
   * defaultValue, values, descriptions and TagFlags are given. Each fills the rest with 0,
   * EMPTY_INTS, emptyDescriptions or TagFlags.emptyFlags and delegates until the full constructor
   * runs.
   */
  IFDEntryMeta(String name, int tag, int[] type) {
    this(name, tag, type, 0, 0, TagFlags.emptyFlags);
  }

  IFDEntryMeta(String name, int tag, int[] type, TagFlags flags) {
    this(name, tag, type, 0, 0, flags);
  }

  IFDEntryMeta(String name, int tag, int[] type, int count) {
    this(name, tag, type, count, 0, TagFlags.emptyFlags);
  }

  IFDEntryMeta(String name, int tag, int[] type, int count, TagFlags flags) {
    this(name, tag, type, count, 0, flags);
  }

  /**
   * Passes the shared empty tables, so entries built through this form have no code descriptions.
   */
  IFDEntryMeta(String name, int tag, int[] type, int count, int defaultValue) {
    this(name, tag, type, count, defaultValue, EMPTY_INTS, emptyDescriptions, TagFlags.emptyFlags);
  }

  IFDEntryMeta(String name, int tag, int[] type, int count, int defaultValue, TagFlags flags) {
    this(name, tag, type, count, defaultValue, EMPTY_INTS, emptyDescriptions, flags);
  }

  /**
   * Single-type form with a code table: wraps type in a one-element array and delegates to the
   * full constructor with empty flags.
   */
  IFDEntryMeta(String name, int tag, int type, int count,
      int defaultValue, int[] values, String[] descriptions) {
    this(name, tag, new int[] {type}, count, defaultValue, values, descriptions, TagFlags.emptyFlags);
  }

  IFDEntryMeta(String name, int tag, int type, int count,
      int defaultValue, int[] values, String[] descriptions, TagFlags flags) {
    this(name, tag, new int[] {type}, count, defaultValue, values, descriptions, flags);
  }

  /**
   * Full constructor that every other constructor reaches. It stores the arguments as given,
   * without copying the arrays, and then registers this object in both static maps.
   */
  IFDEntryMeta(String name, int tag, int[] type, int count,
      int defaultValue, int[] values, String[] descriptions, TagFlags flags) {
    this.name = name;
    this.tag = tag;
    this.count = count;
    this.types = type;
    this.defaultValue = defaultValue;
    this.values = values;
    this.descriptions = descriptions;
    // Only the int value of flags is kept; the TagFlags object itself is not retained.
    this.flags = flags.value;
    // register is an overridable instance method called from a constructor, so a subclass override
    // would run before the subclass's own fields are set. Because the maps hold the object
    // reference, fields assigned after this call, such as defaultString, are still seen through
    // getMeta.
    register(this);
  }

  /**
   * Scalar-type shortcut: a call such as (name, 280, SHORT) resolves here and gives count 0,
   * defaultValue 0 and no code table.
   */
  IFDEntryMeta(String name, int tag, int type) {
    this(name, tag, type, 0, 0);
  }

  IFDEntryMeta(String name, int tag, int type, TagFlags flags) {
    this(name, tag, type, 0, 0, flags);
  }

  IFDEntryMeta(String name, int tag, int type, int count) {
    this(name, tag, type, count, 0);
  }

  IFDEntryMeta(String name, int tag, int type, int count, TagFlags flags) {
    this(name, tag, type, count, 0, flags);
  }

  IFDEntryMeta(String name, int tag, int type, int count, int defaultValue) {
    this(name, tag, new int[] {type}, count, defaultValue);
  }

  IFDEntryMeta(String name, int tag, int type, int count, int defaultValue, TagFlags flags) {
    this(name, tag, new int[] {type}, count, defaultValue, flags);
  }

  /**
   * ASCII-only form: the int after the tag is a count, not a type, so (name, tag, 20, text) yields
   * type ASCII with count 20. In (String, int, int, TagFlags) the third argument is a type
   * instead.
   */
  IFDEntryMeta(String name, int tag, int count, String defaultString) {
    this(name, tag, new int[] {ASCII}, count, 0);
    // Assigned after the delegated constructor has already registered this object in both maps.
    this.defaultString = defaultString;
  }

  IFDEntryMeta(String name, int tag, int count, String defaultString, TagFlags flags) {
    this(name, tag, new int[] {ASCII}, count, 0, flags);
    this.defaultString = defaultString;
  }

  /**
   * Searches values linearly for n and returns the description at the matching position; the first
   * match wins, and a miss returns the empty string. Codes are compared as signed ints, so callers
   * must pass the same widening the tables use, such as 65535 rather than a sign-extended -1, and
   * character codes such as 78 for 'N'.
   */
  public String getDesription(int n) {
    for (int i = 0; i < values.length; i++) {
      if (n == values[i]) {
        return descriptions[i];
      }
    }
    return "";
  }

  /**
   * Builds display text for a parsed entry. It uses the entry's own description if that is
   * nonempty; otherwise it reads the value through getValue and formats it by runtime type. Each
   * test returns, so the first test that applies decides the result.
   */
  public String toString(IFDEntry tiffEntry) {
    String s = tiffEntry.getDescription();
    if (s != null && s.length() > 0) {
      return s;
    }
    Object value = null;
    try {
      value = tiffEntry.getValue();
    } catch (IOException e) {
      e.printStackTrace();
      return e.getMessage();
    }
    // Text values are returned unchanged, with no maxShown cap.
    if (value instanceof String) {
      return (String) value;
    }
    // RATIONAL is checked by the entry's type code before the array checks, so its value is cast
    // to int[] and shown as one pair. Only v[0] and v[1] are used, so any further pairs are not
    // shown, and an array shorter than two throws.
    if (tiffEntry.type == RATIONAL) {
      int[] v = (int[]) value;
      StringBuffer tb = new StringBuffer();
      tb.append(Integer.toString(v[0]));
      tb.append("");
      tb.append(Integer.toString(v[1]));
      return tb.toString();
    }
    if (value instanceof byte[]) {
      return formatBytes((byte[]) value);
    }
    if (value instanceof short[]) {
      return formatShorts((short[]) value);
    }
    if (value instanceof int[]) {
      return formatInts((int[]) value);
    }
    // Fallback when getValue yields none of the handled types, null included: the entry's value
    // offset is shown, cast to int.
    return Integer.toString((int) tiffEntry.getValueOffset());
  }

  /**
   * Shows at most maxShown bytes as signed decimals separated by XML_TEXT[1], and appends
   * XML_TEXT[0] when elements were dropped. With maxShown 20, a 25-byte array gives 20 numbers
   * plus the marker. An empty array adds no numbers and no marker, and bytes are not masked, so
   * 0xFF prints as -1.
   */
  private static String formatBytes(byte[] a) {
    StringBuffer tb = new StringBuffer();
    int len = Math.min(a.length, maxShown);
    // With exactly one element the number is returned bare, without the surrounding appends or any
    // separator.
    if (len == 1) {
      tb.append(a[0]);
      return tb.toString();
    }
    tb.append("");
    for (int i = 0; i < len; i++) {
      tb.append(a[i]);
      if (i < len - 1) {
        tb.append(XML_TEXT[1]);
      }
    }
    // The marker is added only when len < a.length, that is, when more than maxShown elements
    // exist.
    if (len < a.length) {
      tb.append(XML_TEXT[0]);
    }
    tb.append("");
    return tb.toString();
  }

  /**
   * Same layout as formatBytes, but each short is masked with 0xFFFF so it prints unsigned: a
   * stored -1 prints as 65535.
   */
  private static String formatShorts(short[] a) {
    StringBuffer tb = new StringBuffer();
    int len = Math.min(a.length, maxShown);
    if (len == 1) {
      tb.append(0xFFFF & a[0]);
      return tb.toString();
    }
    tb.append("");
    for (int i = 0; i < len; i++) {
      tb.append(0xFFFF & a[i]);
      if (i < len - 1) {
        tb.append(XML_TEXT[1]);
      }
    }
    if (len < a.length) {
      tb.append(XML_TEXT[0]);
    }
    tb.append("");
    return tb.toString();
  }

  /**
   * Same layout again for ints, printed signed with no masking.
   */
  private static String formatInts(int[] a) {
    StringBuffer tb = new StringBuffer();
    int len = Math.min(a.length, maxShown);
    if (len == 1) {
      tb.append(a[0]);
      return tb.toString();
    }
    tb.append("");
    for (int i = 0; i < len; i++) {
      tb.append(a[i]);
      if (i < len - 1) {
        tb.append(XML_TEXT[1]);
      }
    }
    if (len < a.length) {
      tb.append(XML_TEXT[0]);
    }
    tb.append("");
    return tb.toString();
  }

  /**
   * Returns a newline followed by i tabs: indent(2) is a newline and two tabs, and indent(0) is a
   * bare newline. Any negative i throws, with an index error at -1 and a negative-size error below
   * that.
   */
  static String indent(int i) {
    char[] ca = new char[i + 1];
    ca[0] = '\n';
    for (int e = 1; e < ca.length; e++) {
      ca[e] = '\t';
    }
    return new String(ca);
  }

  /**
   * Writes this metadata as nested text built from XML_TEXT fragments, each starting on a new line
   * through indent. The outer element is at level 1, its fields at 2, each type and each value
   * entry at 3, and the code and text inside a value entry at 4. ind is raised and lowered around
   * each block so it ends back at 1.
   */
  public String toXML() {
    StringBuffer tb = new StringBuffer();
    int ind = 1;
    tb.append(indent(ind));
    tb.append(XML_TEXT[25]);
    ind++;
    tb.append(indent(ind));
    tb.append(XML_TEXT[4]);
    tb.append(name);
    tb.append(XML_TEXT[23]);
    tb.append(indent(ind));
    tb.append(XML_TEXT[6]);
    tb.append(XML_TEXT[26]);
    // The tag is written in lowercase hex without padding: 254 becomes fe, and 34665 becomes 8769.
    tb.append(Integer.toHexString(tag));
    tb.append(XML_TEXT[22]);
    // count, defaultValue, defaultString and flags are each written only when set, with 0 or an
    // empty string meaning unset; negative values such as a count of -1 are written.
    if (count != 0) {
      tb.append(indent(ind));
      tb.append(XML_TEXT[12]);
      tb.append(count);
      tb.append(XML_TEXT[13]);
    }
    if (defaultValue != 0) {
      tb.append(indent(ind));
      tb.append(XML_TEXT[27]);
      tb.append(defaultValue);
      tb.append(XML_TEXT[18]);
    }
    if (defaultString != null && defaultString.length() > 0) {
      tb.append(indent(ind));
      tb.append(XML_TEXT[14]);
      tb.append(defaultString);
      tb.append(XML_TEXT[10]);
    }
    if (flags != 0) {
      tb.append(indent(ind));
      tb.append(XML_TEXT[15]);
      tb.append(flags);
      tb.append(XML_TEXT[19]);
    }
    tb.append(indent(ind));
    tb.append(XML_TEXT[17]);
    ind++;
    // Every allowed type code is written as a number, one per line, one level deeper than the
    // fields.
    for (int e = 0; e < types.length; e++) {
      tb.append(indent(ind));
      tb.append(XML_TEXT[16]);
      tb.append(types[e]);
      tb.append(XML_TEXT[7]);
    }
    ind--;
    tb.append(indent(ind));
    tb.append(XML_TEXT[8]);
    // Value entries are written only for a nonempty values array. A null values array is tolerated
    // here, but descriptions is assumed non-null and at least as long.
    if (values != null && values.length > 0) {
      tb.append(indent(ind));
      tb.append(XML_TEXT[9]);
      ind = ind + 1;
      for (int e = 0; e < values.length; e++) {
        tb.append(indent(ind));
        tb.append(XML_TEXT[5]);
        ind = ind + 1;
        tb.append(indent(ind));
        tb.append(XML_TEXT[3]);
        tb.append(values[e]);
        tb.append(XML_TEXT[24]);

        tb.append(indent(ind));
        tb.append(XML_TEXT[2]);
        tb.append(descriptions[e]);
        tb.append(XML_TEXT[21]);
        ind = ind - 1;
        tb.append(indent(ind));
        tb.append(XML_TEXT[28]);
      }
      ind = ind - 1;
      tb.append(indent(ind));
      tb.append(XML_TEXT[11]);
    }
    // Back to level 1 for the closing fragment, followed by a final newline and one tab.
    ind--;
    tb.append(indent(ind));
    tb.append(XML_TEXT[20]);
    tb.append(indent(ind));
    String s = tb.toString();
    if (AbstractChunk.e != 0) {
      guard++;
    }
    return s;
  }

  /**
   * Instance hook called from the full constructor; registerMeta does the actual inserts.
   */
  void register(IFDEntryMeta tiffTagEntry) {
    registerMeta(tiffTagEntry);
  }

  /**
   * Adds the entry to both maps, replacing any earlier entry with the same name, and with the same
   * tag when MutableInteger keys are equal by value. A null name would make Hashtable.put throw
   * NullPointerException.
   */
  static void registerMeta(IFDEntryMeta tiffTagEntry) {
    BY_NAME.put(tiffTagEntry.name, tiffTagEntry);
    BY_TAG.put(new MutableInteger(tiffTagEntry.tag), tiffTagEntry);
  }

  /**
   * Packs the string's bytes, in the platform default charset, into an int, most significant byte
   * first. Each step shifts the total left 8 bits and ORs in the next byte masked to 0 through
   * 255, so bytes 0x30 0x32 give 0x3032. Only the last four bytes of a longer string survive,
   * because earlier bytes are shifted out.
   */
  protected final static int str2int(String id) {
    byte[] ba = id.getBytes();
    int value = 0;
    for (int i = 0; i < ba.length; i++) {
      value = value << 8;
      value |= (0xFF & ba[i]);
    }
    return value;
  }

  /**
   * Reverse of str2int for four bytes, most significant first: 0x30323230 gives 0x30 0x32 0x32
   * 0x30. Leading zero bytes are kept as NUL characters, so a value packed from a two-byte string
   * comes back four characters long.
   */
  protected static String int2str(int value) {
    byte[] ba = new byte[4];
    for (int i = 0; i < ba.length; i++) {
      // The shift 8*(3-i) is 24, 16, 8 and 0 for i from 0 to 3, and the 0xFF mask keeps one byte.
      ba[i] = (byte) (0xFF & (value >> (8 * (3 - i))));
    }
    return new String(ba);
  }

  /**
   * get Meta for tag
   */
  public static IFDEntryMeta getMeta(int tag) {
    // A new MutableInteger is wrapped around tag for each lookup; an unregistered tag falls back
    // to UNKNOWN, so callers never get null from here once UNKNOWN is initialized.
    IFDEntryMeta t = (IFDEntryMeta) BY_TAG.get(new MutableInteger(tag));
    if (t == null) {
      t = UNKNOWN;
    }
    return t;
  }
  /**
   * get Meta by name
   */
  public static IFDEntryMeta getMeta(String name) {
    // Exact, case-sensitive match on the stored name, with misses mapped to UNKNOWN; a null name
    // throws NullPointerException from Hashtable.get.
    IFDEntryMeta t = (IFDEntryMeta) BY_NAME.get(name);
    if (t == null) {
      t = UNKNOWN;
    }
    return t;
  }

  /**
   * Shared fallback for both getMeta forms. As a subclass instance it still goes through the
   * registering constructor, so it is also placed in the maps, and it is declared after them so
   * that they exist by then.
   */
  public static final IFDEntryMeta UNKNOWN = new UnknownMeta(decodeString(unmaskChars("")), -1, -1);

  /**
   * Code-table entry: codes 0 to 7 line up with eight descriptions by position. The default 0 is
   * also the first code, but toXML omits it because 0 counts as unset there.
   */
  public static final IFDEntryMeta NEW_SUBFILE_TYPE = new IFDEntryMeta(decodeString(unmaskChars("")), 254,
      LONG, 1, 0,
      new int[] {0,
      1,
      2,
      3,
      4,
      5,
      6,
      7}, new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))});

  public static final IFDEntryMeta SUBFILE_TYPE = new IFDEntryMeta(decodeString(unmaskChars("")), 255,
      SHORT, 1, 0,
      new int[]{1, 2, 3}, new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))});

  /**
   * IMAGE_WIDTH and IMAGE_LENGTH share the same SHORT_OR_LONG array instance, and only the int
   * value of the TagFlags is kept.
   */
  public static final IFDEntryMeta IMAGE_WIDTH = new IFDEntryMeta(decodeString(unmaskChars("")), 256,
      SHORT_OR_LONG, 1, new TagFlags(2));

  public static final IFDEntryMeta IMAGE_LENGTH = new IFDEntryMeta(decodeString(unmaskChars("")), 257,
      SHORT_OR_LONG, 1, new TagFlags(2));

  public static final IFDEntryMeta BITS_PER_SAMPLE =
    new IFDEntryMeta(decodeString(unmaskChars("")), 258,
        SHORT, new TagFlags(2));

  /**
   * The default 1 is the first listed code; the last code, 32773, is at index 10 and pairs with
   * the eleventh description.
   */
  public static final IFDEntryMeta COMPRESSION =
    new IFDEntryMeta(decodeString(unmaskChars("")), 259,
        SHORT, 1, 1, new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 32773}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))}, new TagFlags(2));

  public static final IFDEntryMeta PHOTOMETRIC_INTERPRETATION =
    new IFDEntryMeta(decodeString(unmaskChars("")), 262,
        SHORT, 1, 0,
        new int[]{0,
        1,
        2,
        3,
        4,
        5,
        6,
        8,
        32803}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))}, new TagFlags(2));

  public static final IFDEntryMeta TRESHHOLDING =
    new IFDEntryMeta(decodeString(unmaskChars("")), 263,
        SHORT, 1, 1,
        new int[]{1,
        2,
        3}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))});

  public static final IFDEntryMeta CELL_WIDTH =
    new IFDEntryMeta(decodeString(unmaskChars("")), 264,
        SHORT, 1);

  public static final IFDEntryMeta CELL_LENGTH =
    new IFDEntryMeta(decodeString(unmaskChars("")), 265,
        SHORT, 1);

  public static final IFDEntryMeta FILL_ORDER =
    new IFDEntryMeta(decodeString(unmaskChars("")), 266,
        SHORT, 1, 1,
        new int[]{1,
        2}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))});

  public static final IFDEntryMeta T4_OPTIONS =
    new IFDEntryMeta(decodeString(unmaskChars("")), 292,
        LONG, 1);

  public static final IFDEntryMeta T6_OPTIONS =
    new IFDEntryMeta(decodeString(unmaskChars("")), 293,
        LONG, 1);

  public static final IFDEntryMeta IMAGE_DESCRIPTION =
    new IFDEntryMeta(decodeString(unmaskChars("")), 270,
        ASCII, new TagFlags(1));

  public static final IFDEntryMeta MAKE =
    new IFDEntryMeta(decodeString(unmaskChars("")), 271,
        ASCII, new TagFlags(1));

  public static final IFDEntryMeta MODEL =
    new IFDEntryMeta(decodeString(unmaskChars("")), 272,
        ASCII, new TagFlags(1));

  /**
   * A count of -1 is stored and written by toXML as it is, not treated as the unset 0.
   */
  public static final IFDEntryMeta STRIP_OFFSETS =
    new IFDEntryMeta(decodeString(unmaskChars("")), 273,
        SHORT_OR_LONG, -1);

  public static final IFDEntryMeta ORIENTATION =
    new IFDEntryMeta(decodeString(unmaskChars("")), 274,
        SHORT, 1, 1,
        new int[]{1, 2, 3, 4, 5, 6, 7, 8}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))});

  public static final IFDEntryMeta SAMPLES_PER_PIXEL =
    new IFDEntryMeta(decodeString(unmaskChars("")), 277,
        SHORT, 1, 1);

  public static final IFDEntryMeta ROWS_PER_STRIP =
    new IFDEntryMeta(decodeString(unmaskChars("")), 278,
        SHORT_OR_LONG, 1);

  public static final IFDEntryMeta STRIP_BYTE_COUNT =
    new IFDEntryMeta(decodeString(unmaskChars("")), 279,
        SHORT_OR_LONG);

  public static final IFDEntryMeta MIN_SAMPLE_VALUE =
    new IFDEntryMeta(decodeString(unmaskChars("")), 280,
        SHORT);

  public static final IFDEntryMeta MAX_SAMPLE_VALUE =
    new IFDEntryMeta(decodeString(unmaskChars("")), 281,
        SHORT);

  public static final IFDEntryMeta X_RESOLUTION =
    new IFDEntryMeta(decodeString(unmaskChars("")), 282,
        RATIONAL, 1, new TagFlags(2));

  public static final IFDEntryMeta Y_RESOLUTION =
    new IFDEntryMeta(decodeString(unmaskChars("")), 283,
        RATIONAL, 1, new TagFlags(2));

  public static final IFDEntryMeta PLANAR_CONFIGURATION =
    new IFDEntryMeta(decodeString(unmaskChars("")), 284,
        SHORT, 1, 1,
        new int[]{1, 2}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))}, new TagFlags(2));

  public static final IFDEntryMeta FREE_OFFSETS =
    new IFDEntryMeta(decodeString(unmaskChars("")), 288,
        LONG);

  public static final IFDEntryMeta FREE_BYTE_COUNTS =
    new IFDEntryMeta(decodeString(unmaskChars("")), 289,
        LONG);

  public static final IFDEntryMeta GRAY_RESPONSE_UNIT =
    new IFDEntryMeta(decodeString(unmaskChars("")), 290,
        SHORT, 1, 2, new int[]{1, 2, 3, 4, 5}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))});

  public static final IFDEntryMeta GRAY_RESPONSE_CURVE =
    new IFDEntryMeta(decodeString(unmaskChars("")), 291,
        SHORT);

  public static final IFDEntryMeta RESOLUTION_UNIT =
    new IFDEntryMeta(decodeString(unmaskChars("")), 296,
        SHORT, 1, 2, new int[]{1, 2, 3}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))}, new TagFlags(2));

  public static final IFDEntryMeta SOFTWARE =
    new IFDEntryMeta(decodeString(unmaskChars("")), 305,
        ASCII, new TagFlags(1));

  public static final IFDEntryMeta DATE_TIME =
    new DateTimeMeta(decodeString(unmaskChars("")), 306,
        20, decodeString(unmaskChars("")), new TagFlags(1));

  public static final IFDEntryMeta ARTIST =
    new IFDEntryMeta(decodeString(unmaskChars("")), 315,
        ASCII, new TagFlags(1));

  public static final IFDEntryMeta HOST_COMPUTER =
    new IFDEntryMeta(decodeString(unmaskChars("")), 316,
        ASCII, new TagFlags(1));

  public static final IFDEntryMeta PREDICTOR =
    new IFDEntryMeta(decodeString(unmaskChars("")), 317,
        SHORT, 1, 1, new int[]{1, 2},
        new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))});

  public static final IFDEntryMeta WHITE_POINT =
    new IFDEntryMeta(decodeString(unmaskChars("")), 318,
        RATIONAL, 2);

  public static final IFDEntryMeta PRIMARY_CHROMATICITIES =
    new IFDEntryMeta(decodeString(unmaskChars("")), 319,
        RATIONAL, 6);

  public static final IFDEntryMeta TRANSFER_FUNCTION =
    new IFDEntryMeta(decodeString(unmaskChars("")), 301,
        SHORT);

  public static final IFDEntryMeta COLOR_MAP =
    new IFDEntryMeta(decodeString(unmaskChars("")), 320,
        SHORT);

  public static final IFDEntryMeta TILE_WIDTH =
    new IFDEntryMeta(decodeString(unmaskChars("")), 322,
        SHORT_OR_LONG, 1);

  public static final IFDEntryMeta TILE_LENGTH =
    new IFDEntryMeta(decodeString(unmaskChars("")), 323,
        SHORT_OR_LONG, 1);

  public static final IFDEntryMeta TILE_OFFSETS =
    new IFDEntryMeta(decodeString(unmaskChars("")), 324, LONG);

  public static final IFDEntryMeta TILE_BYTE_COUNTS =
    new IFDEntryMeta(decodeString(unmaskChars("")), 325,
        SHORT_OR_LONG);

  public static final IFDEntryMeta SUB_IFDS =
    new IFDEntryMeta(decodeString(unmaskChars("")), 330,
        LONG_OR_IFD);

  public static final IFDEntryMeta INK_SET =
    new IFDEntryMeta(decodeString(unmaskChars("")), 332, SHORT, 1);

  public static final IFDEntryMeta INK_NAMES =
    new IFDEntryMeta(decodeString(unmaskChars("")), 333, ASCII);

  public static final IFDEntryMeta NUMBER_OF_INKS =
    new IFDEntryMeta(decodeString(unmaskChars("")), 334, SHORT, 1);

  public static final IFDEntryMeta DOT_RANGE = new IFDEntryMeta(decodeString(unmaskChars("")),
      336, BYTE_OR_SHORT);

  public static final IFDEntryMeta TARGET_PRINTER = new IFDEntryMeta(decodeString(unmaskChars("")),
      337, ASCII);

  public static final IFDEntryMeta EXTRA_SAMPLES =
    new IFDEntryMeta(decodeString(unmaskChars("")), 338,
        SHORT, 0, 0, new int[] {0, 1, 2},
        new String[]{decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))});

  public static final IFDEntryMeta SAMPLE_FORMAT = new IFDEntryMeta(decodeString(unmaskChars("")),
      339, SHORT);

  /**
   * A bare 0 here matches the (String, int, int type) constructor, so 0 is stored as the single
   * allowed type code, not as a count.
   */
  public static final IFDEntryMeta S_MIN_SAMPLE_VALUE = new IFDEntryMeta(decodeString(unmaskChars("")),
      340, 0);

  public static final IFDEntryMeta S_MAX_SAMPLE_VALUE = new IFDEntryMeta(decodeString(unmaskChars("")),
      341, 0);

  public static final IFDEntryMeta TRANSFER_RANGE = new IFDEntryMeta(decodeString(unmaskChars("")),
      342, SHORT, 6);

  public static final IFDEntryMeta JPEG_SOI = new IFDEntryMeta(decodeString(unmaskChars("")), 513,
      LONG, 1);

  public static final IFDEntryMeta JPEG_DATA_LENGTH = new IFDEntryMeta(decodeString(unmaskChars("")),
      514, LONG, 1);

  public static final IFDEntryMeta YCC_COEFFICIENTS = new IFDEntryMeta(decodeString(unmaskChars("")),
      529, RATIONAL, 3);

  public static final IFDEntryMeta YCC_SUBSAMPLING = new IFDEntryMeta(decodeString(unmaskChars("")),
      530, SHORT, 2);

  public static final IFDEntryMeta YCC_POSITIONING =
    new IFDEntryMeta(decodeString(unmaskChars("")), 531, SHORT,
        1, 1, new int[] {1, 2}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))});

  /**
   * Built from a subclass with type RATIONAL and count 6; like every constant here it registers
   * through the base constructor chain.
   */
  public static final IFDEntryMeta REFERENCE_BLACK_WHITE =
    new ReferenceBlackWhiteMeta(decodeString(unmaskChars("")), 532, RATIONAL, 6);

  public static final IFDEntryMeta XMP = new IFDEntryMeta(decodeString(unmaskChars("")), 700,
      BYTE, new TagFlags(5));

  public static final IFDEntryMeta COPYRIGHT = new IFDEntryMeta(decodeString(unmaskChars("")),
      33432, ASCII);

  public static final IFDEntryMeta APP13 = new IFDEntryMeta(decodeString(unmaskChars("")),
      34377, UNDEFINED, new TagFlags(5));

  public static final IFDEntryMeta IPTC = new IFDEntryMeta(decodeString(unmaskChars("")),
      33723, UNDEFINED, new TagFlags(5));

  public static final IFDEntryMeta IPTC2 = new IFDEntryMeta(decodeString(unmaskChars("")),
      34152, UNDEFINED, new TagFlags(5));

  public static final IFDEntryMeta EXIF_POINTER = new ExifPointerMeta(decodeString(unmaskChars("")),
      34665, LONG, 1);

  public static final IFDEntryMeta GPSInfo_IFD_POINTER = new IFDEntryMeta(decodeString(unmaskChars("")),
      34853, LONG, 1);

  public static final IFDEntryMeta INTEROPERABILITY_IFD_POINTER = new IFDEntryMeta(decodeString(unmaskChars("")),
      40965, LONG, 1);

  /**
   * The default is a string packed by str2int, so a four-byte text fits exactly in one int,
   * matching count 4; int2str turns it back into text.
   */
  public static final IFDEntryMeta FLASH_PIX_VERSION =
    new FlashPixVersionMeta(decodeString(unmaskChars("")), 40960,
        UNDEFINED, 4, IFDEntryMeta.str2int(decodeString(unmaskChars(""))));

  public static final IFDEntryMeta EXIF_VERSION =
    new ExifVersionMeta(decodeString(unmaskChars("")), 36864,
        UNDEFINED, 4, IFDEntryMeta.str2int(decodeString(unmaskChars(""))));

  /**
   * Code 65535 matches in getDesription only when the caller passes the unsigned value, which is
   * also how formatShorts prints it.
   */
  public static final IFDEntryMeta COLOR_SPACE =
    new IFDEntryMeta(decodeString(unmaskChars("")), 40961,
        SHORT, 1, 1, new int[]{1, 65535}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))});

  public static final IFDEntryMeta COMPONENTS_CONFIGURATION =
    new ComponentsConfigurationMeta(decodeString(unmaskChars("")), 37121,
        UNDEFINED, 4);

  public static final IFDEntryMeta COMPRESSED_BITS_PER_PIXEL =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37122,
        RATIONAL, 1);

  public static final IFDEntryMeta PIXEL_X_DIMENSION =
    new IFDEntryMeta(decodeString(unmaskChars("")), 40962,
        SHORT_OR_LONG, 1);

  public static final IFDEntryMeta PIXEL_Y_DIMENSION =
    new IFDEntryMeta(decodeString(unmaskChars("")), 40963,
        SHORT_OR_LONG, 1);

  public static final IFDEntryMeta DATE_TIME_ORIGINAL =
    new IFDEntryMeta(decodeString(unmaskChars("")), 36867,
        ASCII, 20, new TagFlags(1));

  public static final IFDEntryMeta DATE_TIME_DIGITIZED =
    new IFDEntryMeta(decodeString(unmaskChars("")), 36868,
        ASCII, 20, new TagFlags(1));

  public static final IFDEntryMeta EXPOSURE_TIME =
    new IFDEntryMeta(decodeString(unmaskChars("")), 33434,
        RATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta F_NUMBER =
    new IFDEntryMeta(decodeString(unmaskChars("")), 33437,
        RATIONAL, 1);

  /**
   * The default -1 is not among the codes, so getDesription(defaultValue) returns the empty
   * string; toXML still writes it because it is nonzero.
   */
  public static final IFDEntryMeta EXPOSURE_PROGRAM =
    new IFDEntryMeta(decodeString(unmaskChars("")), 34850,
        SHORT, 1, -1,
        new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))}, new TagFlags(1));

  public static final IFDEntryMeta SPECTRAL_SENSITIVITY =
    new IFDEntryMeta(decodeString(unmaskChars("")), 34852,
        ASCII, 0, new TagFlags(1));

  public static final IFDEntryMeta ISO_SPEED_RATINGS =
    new IFDEntryMeta(decodeString(unmaskChars("")), 34855,
        SHORT, 0, new TagFlags(1));

  public static final IFDEntryMeta OECF =
    new IFDEntryMeta(decodeString(unmaskChars("")), 34856,
        UNDEFINED, 0);

  public static final IFDEntryMeta ShutterSpeedValue =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37377,
        SRATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta ApertureValue =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37378,
        RATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta BrightnessValue =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37379,
        SRATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta ExposureBiasValue =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37380,
        SRATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta MaxApertureValue =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37381,
        RATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta SubjectDistance =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37382,
        RATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta MeteringMode =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37383,
        SHORT, 1, 0, new int[]
                             {
                               0, 1, 2, 3, 4, 5, 6, 255}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))}, new TagFlags(1));

  public static final IFDEntryMeta LightSource =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37384,
        SHORT, 1, 0,
        new int[]{0,
        1,
        2,
        3,
        17,
        18,
        19,
        20,
        21,
        22,
        255}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))}, new TagFlags(1));

  public static final IFDEntryMeta Flash =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37385,
        SHORT, 1, new TagFlags(1));

  public static final IFDEntryMeta FocalLength =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37386,
        RATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta FlashEnergy =
    new IFDEntryMeta(decodeString(unmaskChars("")), 41483,
        RATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta SpatialFrequencyResponse =
    new IFDEntryMeta(decodeString(unmaskChars("")), 41484,
        UNDEFINED, 0, new TagFlags(1));

  public static final IFDEntryMeta FocalPlaneXResolution =
    new IFDEntryMeta(decodeString(unmaskChars("")), 41486,
        RATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta FocalPlaneYResolution =
    new IFDEntryMeta(decodeString(unmaskChars("")), 41487,
        RATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta FocalPlaneResolutionUnit =
    new IFDEntryMeta(decodeString(unmaskChars("")), 41488,
        SHORT, 1, 2, new int[]{1, 2, 3}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))}, new TagFlags(1));

  public static final IFDEntryMeta SubjectLocation =
    new IFDEntryMeta(decodeString(unmaskChars("")), 41492,
        SHORT, 2, new TagFlags(1));

  public static final IFDEntryMeta ExposureIndex =
    new IFDEntryMeta(decodeString(unmaskChars("")), 41493,
        RATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta SensingMethod =
    new IFDEntryMeta(decodeString(unmaskChars("")), 41495,
        SHORT, 1, -1, new int[]{
      1, 2, 3, 4, 5, 7, 8}, new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))}, new TagFlags(1));

  public static final IFDEntryMeta FileSource =
    new IFDEntryMeta(decodeString(unmaskChars("")), 41728,
        UNDEFINED, 1, 3, new int[]{3}, new String[]{
      decodeString(unmaskChars(""))}, new TagFlags(1));

  public static final IFDEntryMeta SceneType = new IFDEntryMeta(decodeString(unmaskChars("")), 41729,
      UNDEFINED, 1, 1, new int[]{1}, new String[]{
    decodeString(unmaskChars(""))});

  public static final IFDEntryMeta CFAPattern =
    new IFDEntryMeta(decodeString(unmaskChars("")), 41730,
        UNDEFINED, 0);

  public static final IFDEntryMeta UserComment = new UserCommentMeta(decodeString(unmaskChars("")), 37510,
      UNDEFINED, 0, new TagFlags(1));

  // GPS IFD tags

  public static final IFDEntryMeta GPSVersionID = new IFDEntryMeta(decodeString(unmaskChars("")), 0,
      BYTE, 4, 0x02000000);

  /**
   * Codes are character values, 'N' being 78 and 'S' 83, so a caller must pass the character code
   * of the stored letter.
   */
  public static final IFDEntryMeta GPSLatitudeRef = new IFDEntryMeta(decodeString(unmaskChars("")), 1,
      ASCII, 2, -1, new int[]{'N', 'S'},
      new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSLatitude = new IFDEntryMeta(decodeString(unmaskChars("")), 2,
      RATIONAL, 3, new TagFlags(8));

  public static final IFDEntryMeta GPSLongitudeRef = new IFDEntryMeta(decodeString(unmaskChars("")), 3,
      ASCII, 2, -1, new int[]{'E', 'W'},
      new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSLongitude = new IFDEntryMeta(decodeString(unmaskChars("")), 4,
      RATIONAL, 3, new TagFlags(8));

  public static final IFDEntryMeta GPSAltitudeRef = new IFDEntryMeta(decodeString(unmaskChars("")), 5,
      BYTE, 1, 0, new int[]{0},
      new String[]{
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSAltitude = new IFDEntryMeta(decodeString(unmaskChars("")), 6,
      RATIONAL, 1, new TagFlags(8));

  public static final IFDEntryMeta GPSTimeStamp = new IFDEntryMeta(decodeString(unmaskChars("")), 7,
      RATIONAL, 3, new TagFlags(8));

  public static final IFDEntryMeta GPSSatellites = new IFDEntryMeta(decodeString(unmaskChars("")), 8,
      ASCII, 0, new TagFlags(8));

  public static final IFDEntryMeta GPSStatus = new IFDEntryMeta(decodeString(unmaskChars("")), 9,
      ASCII, 2, -1, new int[]{'A', 'V'},
      new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSMeasureMode = new IFDEntryMeta(decodeString(unmaskChars("")), 10,
      ASCII, 2, -1, new int[]{'2', '3'},
      new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSDOP = new IFDEntryMeta(decodeString(unmaskChars("")), 11,
      RATIONAL, 1, new TagFlags(8));

  /**
   * The default 75 is the character code of 'K', the first listed code, so
   * getDesription(defaultValue) returns the first description.
   */
  public static final IFDEntryMeta GPSSpeedRef = new IFDEntryMeta(decodeString(unmaskChars("")), 12,
      ASCII, 2, 75, new int[]{'K', 'M', 'N'},
      new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSSpeed = new IFDEntryMeta(decodeString(unmaskChars("")), 13,
      RATIONAL, 1, new TagFlags(8));

  /**
   * The default 84 is the character code of 'T', the first listed code.
   */
  public static final IFDEntryMeta GPSTrackRef = new IFDEntryMeta(decodeString(unmaskChars("")), 14,
      ASCII, 2, 84, new int[]{'T', 'M'},
      new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSTrack = new IFDEntryMeta(decodeString(unmaskChars("")), 15,
      RATIONAL, 1, new TagFlags(8));

  public static final IFDEntryMeta GPSImgDirectionRef = new IFDEntryMeta(decodeString(unmaskChars("")), 16,
      ASCII, 2, 84, new int[]{'T', 'M'},
      new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSImgDirection = new IFDEntryMeta(decodeString(unmaskChars("")), 17,
      RATIONAL, 1, new TagFlags(8));

  public static final IFDEntryMeta GPSMapDatum = new IFDEntryMeta(decodeString(unmaskChars("")), 18,
      ASCII, 0, new TagFlags(8));

  public static final IFDEntryMeta GPSDestLatitudeRef = new IFDEntryMeta(decodeString(unmaskChars("")), 19,
      ASCII, 2, -1, new int[]{'N', 'S'},
      new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSDestLatitude = new IFDEntryMeta(decodeString(unmaskChars("")), 20,
      RATIONAL, 3, new TagFlags(8));

  public static final IFDEntryMeta GPSDestLongitudeRef = new IFDEntryMeta(decodeString(unmaskChars("")), 21,
      ASCII, 2, -1, new int[]{'E', 'W'},
      new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSDestLongitude = new IFDEntryMeta(decodeString(unmaskChars("")), 22,
      RATIONAL, 3, new TagFlags(8));

  public static final IFDEntryMeta GPSDestBearingRef = new IFDEntryMeta(decodeString(unmaskChars("")), 23,
      ASCII, 2, 84, new int[]{'T', 'M'},
      new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSDestBearing = new IFDEntryMeta(decodeString(unmaskChars("")), 24,
      RATIONAL, 1, new TagFlags(8));

  public static final IFDEntryMeta GPSDestDistanceRef = new IFDEntryMeta(decodeString(unmaskChars("")), 25,
      ASCII, 2, 75, new int[]{'K', 'M', 'N'},
      new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))}, new TagFlags(8));

  public static final IFDEntryMeta GPSDestDistance = new IFDEntryMeta(decodeString(unmaskChars("")), 26,
      RATIONAL, 1, new TagFlags(8));

  // TIFF extend

  public static final IFDEntryMeta JPEGTables = new IFDEntryMeta(decodeString(unmaskChars("")), 347,
      UNDEFINED, -1);

  public static final IFDEntryMeta DocumentName = new IFDEntryMeta(decodeString(unmaskChars("")), 269,
      ASCII, new TagFlags(1));

  public static final IFDEntryMeta PageName = new IFDEntryMeta(decodeString(unmaskChars("")), 285,
      ASCII, new TagFlags(1));

  public static final IFDEntryMeta PageNumber = new IFDEntryMeta(decodeString(unmaskChars("")), 297,
      ASCII, new TagFlags(1));

  public static final IFDEntryMeta XPosition = new IFDEntryMeta(decodeString(unmaskChars("")), 286,
      RATIONAL, 1, new TagFlags(1));

  public static final IFDEntryMeta YPosition = new IFDEntryMeta(decodeString(unmaskChars("")), 287,
      RATIONAL, 1, new TagFlags(1));

  /**
   * Reuses tag 292, already given to T4_OPTIONS. If MutableInteger keys compare by value, this
   * later registration replaces that entry in BY_TAG, and getMeta(292) returns this version with a
   * code table. T6Options does the same with tag 293.
   */
  public static final IFDEntryMeta T4Options =
    new IFDEntryMeta(decodeString(unmaskChars("")), 292, LONG, 1, 0,
        new int[]{0, 1, 2, 3, 4, 5, 6, 7},
        new String[]{
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars("")),
      decodeString(unmaskChars(""))});

  public static final IFDEntryMeta T6Options =
    new IFDEntryMeta(decodeString(unmaskChars("")), 293, LONG, 1, 0,
        new int[]{0, 3},
        new String[]{"",
      decodeString(unmaskChars(""))});

  public static final IFDEntryMeta CFARepeatPatternDIM = new IFDEntryMeta(decodeString(unmaskChars("")),
      33421, SHORT, 2);

  public static final IFDEntryMeta NEFCFAPattern = new IFDEntryMeta(decodeString(unmaskChars("")), 33422,
      BYTE, 4);

  /*
   * Sensing Method Tag = 37399 (9217.H) Type = BYTE Count = 4
   */

  public static final IFDEntryMeta NEFSensingMethod = new IFDEntryMeta(decodeString(unmaskChars("")), 37399,
      BYTE, 4);

  public static final IFDEntryMeta DNGVersion = new IFDEntryMeta(decodeString(unmaskChars("")), 50706,
      BYTE, 4);
  /*
   * Backward Version Tag = 50707 (c613.H) Type = BYTE
   */

  public static final IFDEntryMeta DNGBackwardVersion = new IFDEntryMeta(decodeString(unmaskChars("")),
      50707, BYTE, 4);

  public static final IFDEntryMeta UniqueCameraModel = new IFDEntryMeta(decodeString(unmaskChars("")),
      50708, ASCII);

  public static final IFDEntryMeta LocalizedCameraModel = new IFDEntryMeta(decodeString(unmaskChars("")),
      50709, ASCII);

  public static final IFDEntryMeta CFAPlaneColor = new IFDEntryMeta(decodeString(unmaskChars("")), 50710,
      BYTE);

  public static final IFDEntryMeta CFALayout = new IFDEntryMeta(decodeString(unmaskChars("")), 50711,
      SHORT, 1, 1, new int[]{1, 2, 3, 4, 5}, new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))});

  public static final IFDEntryMeta LinearizationTable = new IFDEntryMeta(decodeString(unmaskChars("")),
      50712, SHORT);

  public static final IFDEntryMeta BlackLevelRepeatDim = new IFDEntryMeta(decodeString(unmaskChars("")),
      50713, SHORT, 2);

  /**
   * Uses the shared three-type array, which DefaultCropOrigin and DefaultCropSize also point at.
   */
  public static final IFDEntryMeta BlackLevel = new IFDEntryMeta(decodeString(unmaskChars("")), 50714,
      SHORT_LONG_RATIONAL);

  public static final IFDEntryMeta BlackLevelDeltaH = new IFDEntryMeta(decodeString(unmaskChars("")),
      50715, SRATIONAL);

  public static final IFDEntryMeta BlackLevelDeltaV = new IFDEntryMeta(decodeString(unmaskChars("")),
      50716, SRATIONAL);

  public static final IFDEntryMeta WhiteLevel = new IFDEntryMeta(decodeString(unmaskChars("")), 50717,
      SHORT_OR_LONG);

  public static final IFDEntryMeta DefaultScale = new IFDEntryMeta(decodeString(unmaskChars("")), 50718,
      RATIONAL, 2);

  public static final IFDEntryMeta BestQualityScale = new IFDEntryMeta(decodeString(unmaskChars("")), 50780,
      RATIONAL, 1);

  public static final IFDEntryMeta DefaultCropOrigin = new IFDEntryMeta(decodeString(unmaskChars("")),
      50719, SHORT_LONG_RATIONAL, 2);

  public static final IFDEntryMeta DefaultCropSize = new IFDEntryMeta(decodeString(unmaskChars("")),
      50720, SHORT_LONG_RATIONAL, 2);

  /* Tags for DNG Color Profiles */

  public static final IFDEntryMeta CalibrationIlluminant1 = new IFDEntryMeta(decodeString(unmaskChars("")),
      50778, SHORT, 1);

  public static final IFDEntryMeta CalibrationIlluminant2 = new IFDEntryMeta(decodeString(unmaskChars("")),
      50779, SHORT, 1);

  public static final IFDEntryMeta ColorMatrix1 = new IFDEntryMeta(decodeString(unmaskChars("")),
      50721, SRATIONAL);

  public static final IFDEntryMeta ColorMatrix2 = new IFDEntryMeta(decodeString(unmaskChars("")),
      50722, SRATIONAL);

  public static final IFDEntryMeta CameraCalibration1 = new IFDEntryMeta(decodeString(unmaskChars("")),
      50723, SRATIONAL);

  public static final IFDEntryMeta CameraCalibration2 = new IFDEntryMeta(decodeString(unmaskChars("")),
      50724, SRATIONAL);

  public static final IFDEntryMeta ReductionMatrix1 = new IFDEntryMeta(decodeString(unmaskChars("")),
      50725, SRATIONAL);

  public static final IFDEntryMeta ReductionMatrix2 = new IFDEntryMeta(decodeString(unmaskChars("")),
      50726, SRATIONAL);

  public static final IFDEntryMeta AnalogBalance = new IFDEntryMeta(decodeString(unmaskChars("")), 50727,
      RATIONAL);

  public static final IFDEntryMeta AsShotNeutral = new IFDEntryMeta(decodeString(unmaskChars("")),
      50728, SHORT_RATIONAL);

  public static final IFDEntryMeta AsShotWhiteXY = new IFDEntryMeta(decodeString(unmaskChars("")),
      50729, RATIONAL, 2);

  public static final IFDEntryMeta BaselineExposure = new IFDEntryMeta(decodeString(unmaskChars("")),
      50730, SRATIONAL, 1);

  public static final IFDEntryMeta BaselineNoise = new IFDEntryMeta(decodeString(unmaskChars("")),
      50731, RATIONAL, 1);

  public static final IFDEntryMeta BaselineSharpness = new IFDEntryMeta(decodeString(unmaskChars("")),
      50732, RATIONAL, 1);

  public static final IFDEntryMeta BayerGreenSplit = new IFDEntryMeta(decodeString(unmaskChars("")),
      50733, LONG, 1);

  public static final IFDEntryMeta LinearResponseLimit = new IFDEntryMeta(decodeString(unmaskChars("")),
      50734, RATIONAL, 1);

  public static final IFDEntryMeta CameraSerialNumber = new IFDEntryMeta(decodeString(unmaskChars("")),
      50735, ASCII);

  public static final IFDEntryMeta LensInfo = new IFDEntryMeta(decodeString(unmaskChars("")), 50736,
      RATIONAL, 4);

  public static final IFDEntryMeta ChromaBlurRadius = new IFDEntryMeta(decodeString(unmaskChars("")),
      50737, RATIONAL, 1);

  public static final IFDEntryMeta AntiAliasStrength = new IFDEntryMeta(decodeString(unmaskChars("")),
      50738, RATIONAL, 1);

  public static final IFDEntryMeta DNGPrivateData = new IFDEntryMeta(decodeString(unmaskChars("")),
      50740, BYTE, 1);

  public static final IFDEntryMeta MakerNoteSafety = new IFDEntryMeta(decodeString(unmaskChars("")),
      50741, SHORT, 1);

  public static final IFDEntryMeta RAWImageName =
    new IFDEntryMeta(decodeString(unmaskChars("")), 50827, BYTE);

  public static final IFDEntryMeta RAWImage =
    new IFDEntryMeta(decodeString(unmaskChars("")), 50828, UNDEFINED);

  public static final IFDEntryMeta MakerNote =
    new IFDEntryMeta(decodeString(unmaskChars("")), 37500, UNDEFINED);

  /**
   * Fragments read by the formatters and toXML. This initializer runs after every tag constant, so
   * while those constants are being built XML_TEXT is still null, and code run then must not reach
   * formatBytes, formatShorts, formatInts or toXML.
   */
  private static String[] XML_TEXT = new String[]{
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars("")),
    decodeString(unmaskChars(""))
  };

  // single-char literals get their first char flipped before decoding
  private static char[] unmaskChars(String s) {
    // toCharArray returns a new array, so the in-place XOR here and in decodeString changes only
    // that copy.
    char[] chars = s.toCharArray();
    // Only one-character inputs are changed. Together with decodeString's key 4 at index 0, the
    // net effect on such a character is an XOR with 0x2D, since 0x29 ^ 0x04 = 0x2D.
    if (chars.length == 1) {
      chars[0] ^= 0x29;
    }
    return chars;
  }

  // XOR-decodes an obfuscated literal with a repeating 5-char key
  private static String decodeString(char[] chars) {
    // Each character is XORed in place with a key chosen by its position modulo 5, cycling through
    // 4, 65, 20, 99 and 41; index 7 uses 7 % 5 = 2, so key 20. XOR is its own inverse, so applying
    // the same keys twice restores the input.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 4;
          break;
        case 1:
          key = 65;
          break;
        case 2:
          key = 20;
          break;
        case 3:
          key = 99;
          break;
        default:
          key = 41;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // intern returns a canonical instance, so equal results share one String object; the caller's
    // array has already been overwritten by this point.
    return new String(chars).intern();
  }

  public static int guard;

}
