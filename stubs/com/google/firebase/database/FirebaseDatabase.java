package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/*
 * Stand-in for the Firebase Realtime Database client (not the real library). The database is a
 * JSON tree in Firebase's export format (plain nested objects), read from the file named by the
 * system property firebase.database.json (-Dfirebase.database.json=...) and read again when that
 * property names another file. With no property or no file the database is empty. Nothing is
 * written at run time, so listeners get the current data once, on the main looper, after the call
 * that added them has returned, as the real client delivers them.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // Firebase key order: integer-like keys first, numerically, then the others as strings.
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a);
        Integer y = intKey(b);
        if (x != null) {
            return y != null ? Integer.compare(x, y) : -1;
        }
        return y != null ? 1 : a.compareTo(b);
    };

    private static String loadedPath;
    private static Object tree;
    private static Handler handler;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** The data at a path: a Map (children in key order), String, Long, Double, Boolean or null. */
    static synchronized Object node(Iterable<String> path) {
        String file = System.getProperty("firebase.database.json");
        if (!Objects.equals(file, loadedPath)) {
            loadedPath = file;
            tree = null;
            if (file != null && new File(file).isFile()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    tree = convert(JsonParser.parseReader(reader));
                } catch (IOException e) {
                    tree = null;
                }
            }
        }
        Object node = tree;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Posts a callback for a listener to the main looper; cancel(listener) drops it if still pending. */
    static void post(Object listener, Runnable callback) {
        handler().postAtTime(callback, listener, SystemClock.uptimeMillis());
    }

    static void cancel(Object listener) {
        handler().removeCallbacksAndMessages(listener);
    }

    private static synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    // Firebase keeps no nulls and no empty objects; arrays are objects keyed 0, 1, ...
    private static Object convert(JsonElement element) {
        if (element.isJsonObject() || element.isJsonArray()) {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                    putValue(map, e.getKey(), convert(e.getValue()));
                }
            } else {
                for (int i = 0; i < element.getAsJsonArray().size(); i++) {
                    putValue(map, String.valueOf(i), convert(element.getAsJsonArray().get(i)));
                }
            }
            // Array-like data stays a Map here, while Firebase's getValue() gives a List when the
            // keys are integers and more than half of 0..max are used.
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isString()) {
            return p.getAsString();
        }
        BigDecimal number = p.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException e) {
            return number.doubleValue();
        }
    }

    private static void putValue(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    private static Integer intKey(String key) {
        if (key.matches("-?[1-9]\\d{0,9}|0")) {
            long n = Long.parseLong(key);
            if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
                return (int) n;
            }
        }
        return null;
    }
}
