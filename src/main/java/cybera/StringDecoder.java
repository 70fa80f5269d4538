/*
 * Builds a static string table when the class loads. It splits one packed literal into
 * length-prefixed chunks, XORs each character with a repeating seven-value key, and fills public
 * int fields with positions in that table. decodeCharAt URL-decodes the first entry, using the
 * second entry as the charset name. It then Base64-decodes the result, splits the text into single
 * characters and returns the one at the requested position. preload has an empty body, and calling
 * it only forces the static block to run.
 */
package cybera;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringDecoder {
    /**
     * Set from the first decoded entry at the end of the static block; decodeCharAt reads it.
     */
    static String encodedStrings;

    public static int stringIndex0;

    public static int stringIndex1;

    public static int stringIndex10;

    public static int stringIndex11;

    public static int stringIndex12;

    public static int stringIndex13;

    public static int stringIndex14;

    public static int stringIndex15;

    public static int stringIndex16;

    public static int stringIndex17;

    public static int stringIndex18;

    public static int stringIndex19;

    public static int stringIndex2;

    public static int stringIndex20;

    public static int stringIndex21;

    public static int stringIndex22;

    public static int stringIndex23;

    public static int stringIndex24;

    public static int stringIndex25;

    public static int stringIndex26;

    public static int stringIndex27;

    public static int stringIndex28;

    public static int stringIndex29;

    public static int stringIndex3;

    public static int stringIndex30;

    public static int stringIndex31;

    public static int stringIndex32;

    public static int stringIndex33;

    public static int stringIndex34;

    public static int stringIndex35;

    public static int stringIndex36;

    public static int stringIndex37;

    public static int stringIndex38;

    public static int stringIndex39;

    public static int stringIndex4;

    public static int stringIndex40;

    public static int stringIndex41;

    public static int stringIndex42;

    public static int stringIndex43;

    public static int stringIndex44;

    public static int stringIndex45;

    public static int stringIndex5;

    public static int stringIndex6;

    public static int stringIndex7;

    public static int stringIndex8;

    public static int stringIndex9;

    /**
     * These positions are assigned alongside the numbered indices, and several share values with
     * them; for example, APP_ID_KEY and stringIndex33 both hold 33.
     */
    public static int DUE_FROM_KEY, DUE_EVERY_KEY, TAG_KEY, COUNT_PREFIX, START_APP_KEY, APP_ID_KEY;

    public static int NO_DATA_ERROR, VALUE_KEY, EMPTY_VALUE_ERROR;
    /**
     * Final and assigned once, when the loop reaches the end of the packed literal.
     */
    private static final String[] decodedStrings;

    // Unpacks the length-prefixed, XOR-masked string table
    static {
        String[] strings = new String[2];
        // Slots start as empty strings, so any slot that no chunk fills reads as empty rather than
        // null.
        java.util.Arrays.fill(strings, "");
        int index = 0;
        int length = ""
                .length();
        // start marks the length character that precedes the next chunk; beginning at -1 makes the
        // first chunk start at position 0.
        int start = -1;
        // The first chunk's length is this constant. Each later length is the char value found at
        // start, used as a count.
        char chunkLength = '\u0283';
        while (true) {
            int from = start + 1;
            char[] chars = ""
                    .substring(from, Math.min(from + chunkLength, length)).toCharArray();
            int charCount = chars.length;
            for (int pos = 0; charCount > pos; pos++) {
                char ch = chars[pos];
                int key;
                // The key cycles with the position inside the chunk and restarts for each chunk.
                // Characters 0, 7 and 14 use the first key, characters 1, 8 and 15 the second, and
                // so on.
                switch (pos % 7) {
                    case 0:
                        key = 72;
                        break;
                    case 1:
                        key = 23;
                        break;
                    case 2:
                        key = 17;
                        break;
                    case 3:
                        key = 73;
                        break;
                    case 4:
                        key = 28;
                        break;
                    case 5:
                        key = 21;
                        break;
                    default:
                        key = 45;
                        break;
                }
                // XOR is its own inverse, so the same key sequence converts between the packed
                // form and the plain text in either direction.
                chars[pos] = (char) (key ^ ch);
            }
            String decoded = new String(chars).intern();
            int nextIndex = index + 1;
            strings[index] = decoded;
            // Moves to the length character after this chunk. A chunk from position 0 with length
            // n sets start to n, and the next chunk begins at n+1.
            start = chunkLength + from;
            // Stopping at or past the end keeps charAt below from reading beyond the literal.
            if (start >= length) {
                decodedStrings = strings;
                stringIndex0 = 0; stringIndex1 = 1; stringIndex2 = 2; stringIndex3 = 3; stringIndex4 = 4; stringIndex5 = 5; stringIndex6 = 6; stringIndex7 = 7;
                stringIndex8 = 8; stringIndex9 = 9; stringIndex10 = 10; stringIndex11 = 11; stringIndex12 = 12; stringIndex13 = 13; stringIndex14 = 14;
                stringIndex15 = 15; stringIndex16 = 16; stringIndex17 = 17; stringIndex18 = 18; stringIndex19 = 19; stringIndex20 = 20; stringIndex21 = 21;
                stringIndex22 = 22; stringIndex23 = 23; stringIndex24 = 24; stringIndex25 = 25; stringIndex26 = 26; stringIndex27 = 27; stringIndex28 = 28;
                stringIndex29 = 29; stringIndex30 = 30; stringIndex31 = 31; stringIndex32 = 32; stringIndex33 = 33; stringIndex34 = 34; stringIndex35 = 35;
                stringIndex36 = 36; stringIndex37 = 37; stringIndex38 = 38; stringIndex39 = 39; stringIndex40 = 40; stringIndex41 = 41; stringIndex42 = 42;
                stringIndex43 = 43; stringIndex44 = 44; stringIndex45 = 45; encodedStrings = StringDecoder.decodedStrings[0];
                DUE_FROM_KEY = 41; DUE_EVERY_KEY = 42; TAG_KEY = 43; COUNT_PREFIX = 44; START_APP_KEY = 45; APP_ID_KEY = 33;
                NO_DATA_ERROR = 34; VALUE_KEY = 35; EMPTY_VALUE_ERROR = 36;
                break;
            }
            chunkLength = ""
                    .charAt(start);
            index = nextIndex;
        }
    }

    public static String decodeCharAt(final int index) {
        String b64String;
        try {
            // Splitting on the empty pattern breaks the decoded text into characters, so index
            // selects one. An index outside the result throws ArrayIndexOutOfBoundsException,
            // which is not caught here.
            b64String = new String(Base64.decode(URLDecoder.decode(encodedStrings, decodedStrings[1]).getBytes(), Base64.DEFAULT)).split("")[index];
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An unsupported charset name gives an empty result instead of passing the exception
            // on.
            b64String = "";
        }
        return b64String;
    }

    /**
     * The empty body still triggers class initialization, so the table is built when this is
     * called rather than on the first field access.
     */
    public static void preload() {
    }
}
