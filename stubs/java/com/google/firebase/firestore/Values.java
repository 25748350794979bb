// Stand-in for Cloud Firestore (firebase-firestore, not served by the registries here): only the members this app
// calls. See FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The values a document can hold, as the real client stores them: null, Boolean, Long (from any whole number
 * type), Double (from Float and Double), String, Timestamp (also from Date), lists and maps of these. An enum is
 * stored as its name. Anything else is refused.
 */
final class Values {

    private Values() {
    }

    static Map<String, Object> toDocument(Map<?, ?> data) {
        Map<String, Object> document = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            if (!(entry.getKey() instanceof String)) {
                throw new IllegalArgumentException("Document field names must be strings, not " + entry.getKey());
            }
            document.put((String) entry.getKey(), normalize(entry.getValue()));
        }
        return document;
    }

    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            return toDocument((Map<?, ?>) value);
        }
        // Cloud Firestore refuses a list directly inside a list, but this stub stores nested lists
        // as given.
        if (value instanceof Iterable) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Iterable<?>) value) {
                list.add(normalize(element));
            }
            return list;
        }
        if (value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Object[]) value) {
                list.add(normalize(element));
            }
            return list;
        }
        // Cloud Firestore stores GeoPoint, Blob, DocumentReference, FieldValue and plain objects,
        // but this stub refuses them here.
        throw new IllegalArgumentException("Unsupported value type for a Firestore field: " + value.getClass().getName());
    }

    /** A deep copy, so a caller holding a map cannot change the stored document. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> data) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            copy.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof Map) {
            return copy((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<Object>) value) {
                list.add(copyValue(element));
            }
            return list;
        }
        return value;
    }

    /** Sets a field; "a.b" sets b in the map a, making a when it is missing or not a map. */
    @SuppressWarnings("unchecked")
    static void setField(Map<String, Object> document, String field, Object value) {
        if (field == null || field.isEmpty() || field.startsWith(".") || field.endsWith(".") || field.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + field + ").");
        }
        String[] parts = field.split("\\.");
        Map<String, Object> target = document;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = target.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                target.put(parts[i], next);
            }
            target = (Map<String, Object>) next;
        }
        target.put(parts[parts.length - 1], value);
    }

    @SuppressWarnings("unchecked")
    static Object getField(Map<String, Object> document, String field) {
        Object current = document;
        // Cloud Firestore throws on a malformed dotted name such as "a..b". Here the empty part is
        // looked up as a key, so the result is usually null.
        for (String part : field.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<String, Object>) current).get(part);
        }
        return current instanceof Map || current instanceof List ? copyValue(current) : current;
    }
}
