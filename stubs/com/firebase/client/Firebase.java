// Stand-in for the legacy Firebase client (firebase-client-android 2.x): no server; the database is a JSON file on
// this machine named by the URL (a file: URL or a path), read when a value is asked for.
package com.firebase.client;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Firebase {
    private final String file;
    private final List<String> keys;

    public Firebase(String url) {
        this(url.startsWith("file:") ? Uri.parse(url).getPath() : url, new ArrayList<String>());
    }

    private Firebase(String file, List<String> keys) {
        this.file = file;
        this.keys = keys;
    }

    /** The file is read directly, so there is nothing to keep. */
    public static void setAndroidContext(Context context) {
    }

    /** The node under this one at a key path ("a/b"); keys may not hold . # $ [ ]. */
    public Firebase child(String path) {
        List<String> next = new ArrayList<>(keys);
        for (String key : path.split("/")) {
            if (key.matches(".*[.#$\\[\\]].*")) {
                throw new IllegalArgumentException("Invalid Firebase path: " + path
                        + ". Keys must not contain '.', '#', '$', '[', or ']'");
            }
            if (!key.isEmpty()) next.add(key);
        }
        return new Firebase(file, next);
    }

    /** Reads this node once and answers on the main looper; a missing or unreadable file cancels. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // The file is read on the calling thread, and only the answer is posted to the main
            // looper.
            Object node = new JSONTokener(new String(Files.readAllBytes(Paths.get(file)),
                    StandardCharsets.UTF_8)).nextValue();
            for (String key : keys) {
                // A key under an array gives null here, while Firebase reaches array items by
                // numeric keys such as "0".
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
            DataSnapshot snapshot = new DataSnapshot(node);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            FirebaseError error = new FirebaseError("Cannot read " + file + ": " + e);
            main.post(() -> listener.onCancelled(error));
        }
    }
}
