/*
 * Holds metadata for IPTC datasets: for each dataset a record number, a field number, a name, a
 * maximum size and repeat information. Class initialization runs in order: the static block builds
 * the information-provider table from two parallel arrays and creates the two empty entry tables,
 * then each public constant's constructor registers itself by name and by number. Callers resolve
 * entries through the static getEntryMeta overloads, and getInformationProvider reads the provider
 * table. Every string is produced at load time by passing a literal through toChars and then
 * fromChars.
 */
package com.cytania.reader.iptc;

import java.util.Hashtable;

/**
 * One instance describes one dataset; the public constants are the registered set, and lookups of
 * unknown numbers produce unregistered throwaway instances.
 */
public class IPTCEntryMeta {
    /**
     * Paired with values by index: keys[i] maps to values[i] in informationProviders, so both
     * arrays must keep the same order and at least the same length.
     */
    private static final String keys[];
    private static final String values[];
    /**
     * Set only by the constructors; there are no setters, but package code can still write these
     * fields directly.
     */
    int record, field;
    String name;
    long maxSize;
    /**
     * Only the int-taking constructor assigns this, so every registered constant keeps the default
     * 0 and only the fallback from getEntryMeta(int, int) carries 1.
     */
    int repeatCount;
    /**
     * Only the boolean-taking constructor assigns this; instances built through the int-taking
     * constructor keep false.
     */
    boolean repeatable;

    /**
     * Filled once in the static block and only read afterwards; Hashtable methods are
     * synchronized, so concurrent reads after class initialization do not need extra locking.
     */
    static final Hashtable informationProviders;
    /**
     * Populated as a side effect of each caching constructor call; if two entries share a name,
     * the later constant in declaration order replaces the earlier one here.
     */
    static final Hashtable entriesByName;
    /**
     * Keyed by the decimal record number followed directly by the decimal field number, with no
     * separator, e.g. record 2 field 25 gives "225".
     */
    static final Hashtable entriesByNumber;

    /**
     * Returns null when the key is not in the table; a null argument makes Hashtable.get throw
     * NullPointerException.
     */
    public static String getInformationProvider(String recordNumber) {
        return (String) informationProviders.get(recordNumber);
    }

    /**
     * Returns null for an unregistered name rather than building a fallback, unlike the numeric
     * overload.
     */
    public static IPTCEntryMeta getEntryMeta(String datasetName) {
        return (IPTCEntryMeta) entriesByName.get(datasetName);
    }

    public static IPTCEntryMeta getEntryMeta(int recordNumber, int fieldNumber) {
        // Builds the key the same way the caching constructors do; record 3 and field 66 give
        // "366", which matches the key stored by ICC_PROFILE.
        IPTCEntryMeta m = (IPTCEntryMeta) entriesByNumber.get(recordNumber + "" + fieldNumber);
        if (m != null) {
            return m;
        }
        // This overload never returns null. An unknown pair yields a new, uncached instance with
        // the blank name, maxSize -1, repeatCount 1 and repeatable false, so repeated calls return
        // distinct objects and identity comparison with the constants fails.
        return new IPTCEntryMeta(recordNumber, fieldNumber, blank, -1, 1, false);
    }

    /**
     * All public constants go through here, so each one is cached in both tables and keeps
     * repeatCount 0.
     */
    IPTCEntryMeta(int recordNumber, int fieldNumber, String datasetName, long maxSize, boolean repeatable) {
        this(recordNumber, fieldNumber, datasetName, maxSize, repeatable, true);
    }

    IPTCEntryMeta(int recordNumber, int fieldNumber, String datasetName,
                  long maxSize, boolean repeatable, boolean cache) {
        this.record = recordNumber;
        this.field = fieldNumber;
        this.name = datasetName;
        this.maxSize = maxSize;
        this.repeatable = repeatable;
        // With cache false the instance stays invisible to both lookups; Hashtable.put throws
        // NullPointerException on a null key or value, so a cached entry needs a non-null name.
        if (cache) {
            // Putting under an existing name or number silently replaces the earlier mapping;
            // nothing is returned or reported.
            entriesByName.put(datasetName, this);
            entriesByNumber.put(recordNumber + "" + fieldNumber, this);
        }
    }

    /**
     * Overload resolution selects this constructor when the fifth argument is an int, as in the
     * fallback call with 1; a boolean literal there selects the one above instead.
     */
    IPTCEntryMeta(int recordNumber, int fieldNumber, String datasetName,
                  long maxSize, int repeatCount, boolean cache) {
        this.record = recordNumber;
        this.field = fieldNumber;
        this.name = datasetName;
        this.maxSize = maxSize;
        // repeatable is not assigned here, so it stays false no matter what repeatCount holds.
        this.repeatCount = repeatCount;
        if (cache) {
            entriesByName.put(datasetName, this);
            entriesByNumber.put(recordNumber + "" + fieldNumber, this);
        }
    }

    public int getField() {
        return field;
    }

    public String getName() {
        return name;
    }

    public long getMaxSize() {
        return maxSize;
    }

    // Translation table from key to information provider
    static {
        // This block must run before the constant declarations below: Java initializes statics in
        // textual order, and the constants' constructors put into entriesByName and
        // entriesByNumber, which would still be null (NullPointerException during class loading)
        // if the tables were created later.
        keys = new String[]{
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
        };
        // Must hold as many entries as keys, since the loop below indexes it by keys.length; a
        // shorter array would throw ArrayIndexOutOfBoundsException during class initialization.
        values = new String[]{
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
        };

        informationProviders = new Hashtable();
        // Pairs arrays by position; a key that appears twice keeps the value from its last
        // occurrence.
        for (int i = 0; i < keys.length; i++) {
            informationProviders.put(keys[i], values[i]);
        }
        // Created only after the provider table is filled but still before any constant is
        // declared, which is the only order the constructors need.
        entriesByName = new Hashtable();
        entriesByNumber = new Hashtable();
    }

    /**
     * Initialized after the static block but before the constants, so the fallback name exists by
     * the time any caller can reach getEntryMeta, which requires class initialization to have
     * finished.
     */
    private static String blank = fromChars(toChars(""));

    /* --- Record 1 --- */
    public static final IPTCEntryMeta MODEL_VERSION =
            new IPTCEntryMeta(1, 0, fromChars(toChars("")), 2, false);
    /**
     * The last argument true marks the dataset repeatable, but repeatCount still stays 0 because
     * the boolean constructor leaves it untouched.
     */
    public static final IPTCEntryMeta DESTINATON =
            new IPTCEntryMeta(1, 5, fromChars(toChars("")), 1024, true);
    public static final IPTCEntryMeta FILE_FORMAT =
            new IPTCEntryMeta(1, 20, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta FILE_FORMAT_VERSION =
            new IPTCEntryMeta(1, 22, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta SERVICE_IDENTIFIER =
            new IPTCEntryMeta(1, 30, fromChars(toChars("")), 10, false);
    public static final IPTCEntryMeta ENVELOPE_NUMBER =
            new IPTCEntryMeta(1, 40, fromChars(toChars("")), 8, false);
    public static final IPTCEntryMeta PRODUCT_ID =
            new IPTCEntryMeta(1, 50, fromChars(toChars("")), 32, true);
    public static final IPTCEntryMeta ENVELOPE_PRIORITY =
            new IPTCEntryMeta(1, 60, fromChars(toChars("")), 1, false);
    public static final IPTCEntryMeta DATE_SENT =
            new IPTCEntryMeta(1, 70, fromChars(toChars("")), 8, false);
    public static final IPTCEntryMeta TIME_SENT =
            new IPTCEntryMeta(1, 80, fromChars(toChars("")), 11, false);
    public static final IPTCEntryMeta CODED_CHARACTER_SET =
            new IPTCEntryMeta(1, 90, fromChars(toChars("")), 32, false);
    public static final IPTCEntryMeta UNO =
            new IPTCEntryMeta(1, 100, fromChars(toChars("")), 80, false);
    public static final IPTCEntryMeta ARM_IDENTIFIER =
            new IPTCEntryMeta(1, 120, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta ARM_VERSION =
            new IPTCEntryMeta(1, 122, fromChars(toChars("")), 2, false);

    /* --- Record 2 --- */
    public static final IPTCEntryMeta RECORD_VERSION =
            new IPTCEntryMeta(2, 0, fromChars(toChars("")), 2, false);
    /**
     * Record 2 constants are registered in declaration order, so this order decides which entry
     * wins if a name lookup ever collides.
     */
    public static final IPTCEntryMeta OBJECT_REFERENCE =
            new IPTCEntryMeta(2, 3, fromChars(toChars("")), 67, false);
    public static final IPTCEntryMeta OBJECT_ATTRIBUTE_REFERENCE =
            new IPTCEntryMeta(2, 4, fromChars(toChars("")), 68, true);
    public static final IPTCEntryMeta OBJECT_NAME =
            new IPTCEntryMeta(2, 5, fromChars(toChars("")), 64, false);
    public static final IPTCEntryMeta EDIT_STATUS =
            new IPTCEntryMeta(2, 7, fromChars(toChars("")), 64, false);
    public static final IPTCEntryMeta EDITORIAL_UPDATE =
            new IPTCEntryMeta(2, 8, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta URGENCY =
            new IPTCEntryMeta(2, 10, fromChars(toChars("")), 1, false);
    public static final IPTCEntryMeta SUBJECT_REFERENCE =
            new IPTCEntryMeta(2, 12, fromChars(toChars("")), 236, true);
    public static final IPTCEntryMeta CATEGORY =
            new IPTCEntryMeta(2, 15, fromChars(toChars("")), 3, false);
    public static final IPTCEntryMeta SUPPLEMENTAL_CATEGORY =
            new IPTCEntryMeta(2, 20, fromChars(toChars("")), 32, true);
    public static final IPTCEntryMeta FIXTURE_IDENTIFIER =
            new IPTCEntryMeta(2, 22, fromChars(toChars("")), 32, false);
    public static final IPTCEntryMeta KEYWORDS =
            new IPTCEntryMeta(2, 25, fromChars(toChars("")), 64, true);
    public static final IPTCEntryMeta CONTENT_LOCATION_CODE =
            new IPTCEntryMeta(2, 26, fromChars(toChars("")), 3, true);
    public static final IPTCEntryMeta CONTENT_LOCATION_NAME =
            new IPTCEntryMeta(2, 27, fromChars(toChars("")), 64, true);
    public static final IPTCEntryMeta RELEASE_DATE =
            new IPTCEntryMeta(2, 30, fromChars(toChars("")), 8, false);
    public static final IPTCEntryMeta RELEASE_TIME =
            new IPTCEntryMeta(2, 35, fromChars(toChars("")), 11, false);
    public static final IPTCEntryMeta EXPIRATION_DATE =
            new IPTCEntryMeta(2, 37, fromChars(toChars("")), 8, false);
    public static final IPTCEntryMeta EXPIRATION_TIME =
            new IPTCEntryMeta(2, 38, fromChars(toChars("")), 11, false);
    public static final IPTCEntryMeta SPECIAL_INSTRUCTIONS =
            new IPTCEntryMeta(2, 40, fromChars(toChars("")), 256, false);
    public static final IPTCEntryMeta ACTION_ADVISED =
            new IPTCEntryMeta(2, 42, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta REFERENCE_SERVICE =
            new IPTCEntryMeta(2, 45, fromChars(toChars("")), 10, true);
    public static final IPTCEntryMeta REFERENCE_DATE =
            new IPTCEntryMeta(2, 47, fromChars(toChars("")), 8, true);
    public static final IPTCEntryMeta REFERENCE_NUMBER =
            new IPTCEntryMeta(2, 50, fromChars(toChars("")), 8, true);
    public static final IPTCEntryMeta DATE_CREATED =
            new IPTCEntryMeta(2, 55, fromChars(toChars("")), 8, false);
    public static final IPTCEntryMeta TIME_CREATED =
            new IPTCEntryMeta(2, 60, fromChars(toChars("")), 11, false);
    public static final IPTCEntryMeta DIGITAL_CREATION_DATE =
            new IPTCEntryMeta(2, 62, fromChars(toChars("")), 8, false);
    public static final IPTCEntryMeta DIGITAL_CREATION_TIME =
            new IPTCEntryMeta(2, 63, fromChars(toChars("")), 11, false);
    public static final IPTCEntryMeta ORIGINATING_PROGRAM =
            new IPTCEntryMeta(2, 65, fromChars(toChars("")), 32, false);
    public static final IPTCEntryMeta PROGRAM_VERSION =
            new IPTCEntryMeta(2, 70, fromChars(toChars("")), 10, false);
    public static final IPTCEntryMeta OBJECT_CYCLE =
            new IPTCEntryMeta(2, 75, fromChars(toChars("")), 1, false);

    public static final IPTCEntryMeta BYLINE =
            new IPTCEntryMeta(2, 80, fromChars(toChars("")), 32, true);
    public static final IPTCEntryMeta BYLINE_TITLE =
            new IPTCEntryMeta(2, 85, fromChars(toChars("")), 32, true);
    public static final IPTCEntryMeta CITY =
            new IPTCEntryMeta(2, 90, fromChars(toChars("")), 32, false);
    public static final IPTCEntryMeta PROVINCE_STATE =
            new IPTCEntryMeta(2, 95, fromChars(toChars("")), 32, false);
    public static final IPTCEntryMeta COUNTRY_PRIMARY_LOCATION_CODE =
            new IPTCEntryMeta(2, 100, fromChars(toChars("")), 3, false);
    public static final IPTCEntryMeta COUNTRY_PRIMARY_LOCATION_NAME =
            new IPTCEntryMeta(2, 101, fromChars(toChars("")), 64, false);
    public static final IPTCEntryMeta ORIGINAL_TRANSMISSION_REFERENCE =
            new IPTCEntryMeta(2, 103, fromChars(toChars("")), 32, false);

    public static final IPTCEntryMeta HEADLINE =
            new IPTCEntryMeta(2, 105, fromChars(toChars("")), 256, false);
    public static final IPTCEntryMeta CREDIT =
            new IPTCEntryMeta(2, 110, fromChars(toChars("")), 32, false);
    public static final IPTCEntryMeta SOURCE =
            new IPTCEntryMeta(2, 115, fromChars(toChars("")), 32, false);

    public static final IPTCEntryMeta COPYRIGHT_NOTICE =
            new IPTCEntryMeta(2, 116, fromChars(toChars("")), 128, false);
    public static final IPTCEntryMeta CONTACT =
            new IPTCEntryMeta(2, 118, fromChars(toChars("")), 128, true);
    /**
     * maxSize is stored as given and not enforced anywhere in this class; readers of these entries
     * must apply the limit themselves.
     */
    public static final IPTCEntryMeta CAPTION_ABSTRACT =
            new IPTCEntryMeta(2, 120, fromChars(toChars("")), 2000, false);
    public static final IPTCEntryMeta WRITER_EDITOR =
            new IPTCEntryMeta(2, 122, fromChars(toChars("")), 32, true);

    public static final IPTCEntryMeta RASTERIZED_CAPTION =
            new IPTCEntryMeta(2, 125, fromChars(toChars("")), 7360, false);
    public static final IPTCEntryMeta IMAGE_TYPE =
            new IPTCEntryMeta(2, 130, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta IMAGE_ORIENTATION =
            new IPTCEntryMeta(2, 131, fromChars(toChars("")), 1, false);
    public static final IPTCEntryMeta LANGUAGE_IDENTIFIER =
            new IPTCEntryMeta(2, 135, fromChars(toChars("")), 3, false);
    public static final IPTCEntryMeta AUDIO_TYPE =
            new IPTCEntryMeta(2, 150, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta AUDIO_SAMPLING_RATE =
            new IPTCEntryMeta(2, 151, fromChars(toChars("")), 6, false);
    public static final IPTCEntryMeta AUDIO_SAMPLING_RESOLUTION =
            new IPTCEntryMeta(2, 152, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta AUDIO_DURATION =
            new IPTCEntryMeta(2, 153, fromChars(toChars("")), 6, false);
    public static final IPTCEntryMeta AUDIO_OUTCUE =
            new IPTCEntryMeta(2, 154, fromChars(toChars("")), 64, false);

    public static final IPTCEntryMeta OBJECTDATA_PREVIEW_FILE_FORMAT =
            new IPTCEntryMeta(2, 200, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta OBJECTDATA_PREVIEW_FILE_FORMAT_VERSION =
            new IPTCEntryMeta(2, 201, fromChars(toChars("")), 2, false);
    /**
     * Sizes that exceed int range would still fit, since maxSize is a long; SUBFILE below relies
     * on that with Long.MAX_VALUE.
     */
    public static final IPTCEntryMeta OBJECTDATA_PREVIEW =
            new IPTCEntryMeta(2, 202, fromChars(toChars("")), 256000, false);

    /* --- Record 3 News Photo --- */
    public static final IPTCEntryMeta NEWS_PHOTO_VERSION =
            new IPTCEntryMeta(3, 0, fromChars(toChars("")), 2, false);

    public static final IPTCEntryMeta IPTC_PICTURE_NUMBER =
            new IPTCEntryMeta(3, 10, fromChars(toChars("")), 16, false);

    public static final IPTCEntryMeta PIXELS_PER_LINE =
            new IPTCEntryMeta(3, 20, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta NUMBER_OF_LINES =
            new IPTCEntryMeta(3, 30, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta PIXEL_WIDTH =
            new IPTCEntryMeta(3, 40, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta PIXEL_HEIGHT =
            new IPTCEntryMeta(3, 50, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta SUPPLEMENTAL_TYPE =
            new IPTCEntryMeta(3, 55, fromChars(toChars("")), 1, false);

    public static final IPTCEntryMeta COLOR_REPRESENTATION =
            new IPTCEntryMeta(3, 60, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta INTERCHANGE_COLOR_SPACE =
            new IPTCEntryMeta(3, 64, fromChars(toChars("")), 1, false);
    public static final IPTCEntryMeta COLOR_SEQUENCE =
            new IPTCEntryMeta(3, 65, fromChars(toChars("")), 4, false);
    public static final IPTCEntryMeta ICC_PROFILE =
            new IPTCEntryMeta(3, 66, fromChars(toChars("")), 512000, false);
    /**
     * Uses -1 for maxSize, the same value the unregistered fallback in getEntryMeta(int, int)
     * receives.
     */
    public static final IPTCEntryMeta COLOR_CALIBRATION_MATRIX =
            new IPTCEntryMeta(3, 70, fromChars(toChars("")), -1, false);
    public static final IPTCEntryMeta LOOKUP_TABLE =
            new IPTCEntryMeta(3, 80, fromChars(toChars("")), 131072, false);
    public static final IPTCEntryMeta NUM_INDEX_ENTRIES =
            new IPTCEntryMeta(3, 84, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta COLOR_PALETTE =
            new IPTCEntryMeta(3, 85, fromChars(toChars("")), 524288, false);
    public static final IPTCEntryMeta BITS_PER_SAMPLE =
            new IPTCEntryMeta(3, 86, fromChars(toChars("")), 1, false);

    public static final IPTCEntryMeta SAMPLING_STRUCTURE =
            new IPTCEntryMeta(3, 90, fromChars(toChars("")), 1, false);
    public static final IPTCEntryMeta SCANNING_DIRECTION =
            new IPTCEntryMeta(3, 100, fromChars(toChars("")), 1, false);

    public static final IPTCEntryMeta IMAGE_ROTATION =
            new IPTCEntryMeta(3, 102, fromChars(toChars("")), 1, false);
    public static final IPTCEntryMeta DATA_COMPRESSION_METHOD =
            new IPTCEntryMeta(3, 110, fromChars(toChars("")), 4, false);

    public static final IPTCEntryMeta QUANTIZATION_METHOD =
            new IPTCEntryMeta(3, 120, fromChars(toChars("")), 1, false);
    public static final IPTCEntryMeta END_POINTS =
            new IPTCEntryMeta(3, 125, fromChars(toChars("")), 20, false);
    public static final IPTCEntryMeta EXCURSION_TOLERANCE =
            new IPTCEntryMeta(3, 130, fromChars(toChars("")), 1, false);
    public static final IPTCEntryMeta BITS_PER_COMPONENT =
            new IPTCEntryMeta(3, 135, fromChars(toChars("")), 10, false);
    public static final IPTCEntryMeta MAXIMUM_DENSITY_RANGE =
            new IPTCEntryMeta(3, 140, fromChars(toChars("")), 2, false);
    public static final IPTCEntryMeta GAMMA_COMPENSATED_VALUE =
            new IPTCEntryMeta(3, 145, fromChars(toChars("")), 2, false);

    /* --- Record 7 --- */
    public static final IPTCEntryMeta SIZE_MODE =
            new IPTCEntryMeta(7, 10, fromChars(toChars("")), 1, false);
    /**
     * Record 7, 8 and 9 constants follow the same pattern and are cached under keys such as "720",
     * "810" and "910".
     */
    public static final IPTCEntryMeta MAX_SUBFILE_SIZE =
            new IPTCEntryMeta(7, 20, fromChars(toChars("")), 10, false);
    public static final IPTCEntryMeta OBJECT_DATA_SIZE_ANNOUNCED =
            new IPTCEntryMeta(7, 90, fromChars(toChars("")), 10, false);
    public static final IPTCEntryMeta MAXIMUM_OBJECT_DATA_SIZE =
            new IPTCEntryMeta(7, 95, fromChars(toChars("")), 10, false);

    /* --- Record 8 --- */
    public static final IPTCEntryMeta SUBFILE =
            new IPTCEntryMeta(8, 10, fromChars(toChars("")), Long.MAX_VALUE, true);

    /* --- Record 9 --- */
    public static final IPTCEntryMeta OBJECT_DATA_SIZE_CONFIRMED =
            new IPTCEntryMeta(9, 10, fromChars(toChars("")), 10, false);

    /**
     * @param  value - masked characters, unmasked in place
     * @return interned string built from the unmasked characters
     */
    private static String fromChars(char[] value) {
        // out is the same array as value, so the caller's array is changed in place; callers here
        // pass the fresh array from toChars, so no shared data is affected.
        char[] out = value;
        for (int index = 0; index < out.length; index++) {
            // The mask repeats every five characters and depends only on position: index 7 gives 7
            // % 5 = 2 and uses the third constant, and index 9 falls to the default branch; an
            // empty array skips the loop entirely.
            switch (index % 5) {
                case 0:
                    out[index] ^= 50;
                    break;
                case 1:
                    out[index] ^= 22;
                    break;
                case 2:
                    out[index] ^= 59;
                    break;
                case 3:
                    out[index] ^= 39;
                    break;
                default:
                    out[index] ^= 79;
            }
        }
        // Interning makes equal results share one instance, so equal names produced for different
        // constants are the same String object.
        return new String(out).intern();
    }

    /**
     * @param  value - masked string
     * @return characters of the given string; a single character is additionally masked
     */
    private static char[] toChars(String value) {
        // toCharArray returns a new array, so the in-place changes made later by fromChars never
        // touch the literal passed in.
        char[] in = value.toCharArray();
        // A one-character input is masked twice in total, here and then by the index-0 branch of
        // fromChars; longer inputs pass through unchanged.
        if (in.length == 1) {
            in[0] ^= 0x4f;
        }
        return in;
    }
}
