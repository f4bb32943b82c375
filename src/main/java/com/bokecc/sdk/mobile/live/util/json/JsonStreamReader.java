/*
 * Wraps android.util.JsonReader so that callers walk a file's top-level structure with the start,
 * end and hasNext calls, and pull each key or value through readValue. Every public call turns
 * IOException into IllegalStateException, so callers handle no checked exceptions. Calls must
 * follow the file's structure: read a key before its value, and end each object or array that was
 * started. close releases the file when reading is done.
 */
package com.bokecc.sdk.mobile.live.util.json;

import android.util.JsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads a large JSON file a value at a time (over android.util.JsonReader): inside an object
 * readValue gives each key and then its value; a nested object or array comes whole, as a
 * JSONObject or JSONArray, numbers as Long or Double, null as null. A file that is not such JSON
 * stops the reader with an IllegalStateException.
 */
public class JsonStreamReader {

    private final JsonReader reader;

    public JsonStreamReader(Reader in) {
        reader = new JsonReader(in);
    }

    public void startObject() {
        try {
            reader.beginObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void endObject() {
        try {
            reader.endObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void startArray() {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void endArray() {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean hasNext() {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Also wraps the JSONException that building a nested object or array can raise.
     */
    public Object readValue() {
        try {
            return read();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object read() throws IOException, JSONException {
        // peek chooses the branch without consuming anything; only the branch taken consumes the
        // token.
        switch (reader.peek()) {
            case NAME:
                // At a key only the name is returned, and the next readValue call gives its value.
                return reader.nextName();
            case BEGIN_OBJECT:
                JSONObject object = new JSONObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    Object value = read();
                    // JSONObject.put with a null value removes the key, so null is stored as
                    // JSONObject.NULL to keep the key present.
                    object.put(key, value == null ? JSONObject.NULL : value);
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    Object value = read();
                    // Nulls become JSONObject.NULL, as in the object branch, so the slot still
                    // serializes as null.
                    array.put(value == null ? JSONObject.NULL : value);
                }
                reader.endArray();
                return array;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                // nextString keeps the number's exact text. For example, "42" becomes Long 42,
                // while "1.5" and "1e3" fail Long.valueOf and become Double 1.5 and 1000.0. A
                // value beyond the long range also falls to Double.
                String number = reader.nextString();
                try {
                    return Long.valueOf(number);
                } catch (NumberFormatException e) {
                    return Double.valueOf(number);
                }
            default:
                // Here the remaining token is normally STRING. At END_OBJECT, END_ARRAY or
                // END_DOCUMENT, nextString fails with IllegalStateException.
                return reader.nextString();
        }
    }

    /**
     * Closing the JsonReader also closes the Reader it wraps.
     */
    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
