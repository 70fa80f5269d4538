// Stand-in for the legacy Firebase client's DataSnapshot: one node of the JSON database.
package com.firebase.client;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object node) {
        value = valueOf(node);
    }

    public boolean exists() {
        return value != null;
    }

    /** HashMap for an object, ArrayList for an array, else String, Number or Boolean; null when there is none. */
    public Object getValue() {
        return value;
    }

    private static Object valueOf(Object node) {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                Object child = valueOf(object.opt(key));
                if (child != null) map.put(key, child);
            }
            return map.isEmpty() ? null : map;
        }
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(valueOf(array.opt(i)));
            return list.isEmpty() ? null : list;
        }
        // Whole numbers come back from org.json as Integer when they fit, where the Firebase
        // client gives Long.
        return node == JSONObject.NULL ? null : node;
    }
}
