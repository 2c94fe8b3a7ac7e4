package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the Firebase Realtime Database client (not the real library; see FirebaseDatabase,
 * which reads the JSON tree from the file named by -Dfirebase.database.json). The data at a path
 * or query: getValue(Class) fills a model class's fields by the JSON keys.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    /** A Map for an object, else String, Long, Double or Boolean; null when nothing is there. */
    public Object getValue() {
        return value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Failed to convert " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Field field;
                try {
                    field = type.getDeclaredField((String) e.getKey());
                } catch (NoSuchFieldException unknown) {
                    continue;
                }
                field.setAccessible(true);
                Object v = e.getValue();
                // Values go in as stored, so a Long into an int field or a Map into a model-class
                // field fails here; Firebase converts both, and it throws where this stub puts a
                // number or boolean into a String field as its text.
                field.set(bean, field.getType() == String.class && !(v instanceof Map) ? String.valueOf(v) : v);
            }
            return bean;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new DatabaseException("Failed to convert to " + type.getName() + ": " + e);
        }
    }
}
