/*
 * Derives a sort key from a path string alone, without touching the file; a null or empty path
 * gives an empty key.
 */
package com.teltario.musicplayer.util;

import java.util.Locale;

/** Sort key of a song: its file name without folders and extension, upper-cased. */
public class TitleKeyGenerator {
    public String generate(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that only starts with a dot whole, so "a/b/Song.mp3" gives "SONG"
        // but ".hidden" gives ".HIDDEN".
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name.toUpperCase(Locale.ROOT);
    }
}
