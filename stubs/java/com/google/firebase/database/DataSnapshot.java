// Stand-in for Firebase Realtime Database's DataSnapshot: the JSON at a location, its children and their mapping to beans.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    /** The children in the database's order: integer keys by value first, then the other keys by name. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) value).entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
                }
            }
        } else if (value != null && value.isJsonArray()) {
            JsonArray array = (JsonArray) value;
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull()) {
                    children.add(new DataSnapshot(String.valueOf(i), array.get(i)));
                }
            }
        }
        Collections.sort(children, (a, b) -> compareKeys(a.key, b.key));
        return children;
    }

    /** The value mapped onto the class's fields by name, or null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        // Gson fills fields directly by name, while Firebase's mapper also uses setters and throws
        // when the class lacks a no-argument constructor.
        return exists() ? GSON.fromJson(value, valueType) : null;
    }

    private static int compareKeys(String a, String b) {
        Long numberA = asInteger(a);
        Long numberB = asInteger(b);
        if (numberA != null && numberB != null) {
            return numberA.compareTo(numberB);
        }
        if (numberA != null || numberB != null) {
            return numberA != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Long asInteger(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
