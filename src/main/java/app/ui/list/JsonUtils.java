/*
 * Wraps org.json's JSONObject in static calls. Parsing and put turn the checked JSONException into
 * IllegalArgumentException. Reads use the opt methods, so a missing key yields null instead of an
 * exception. Every save name ends in saveToFile, which writes the compact text through
 * FileUtils.writeText. getArrayElement lets a single object be read like an array with one
 * element.
 */
package app.ui.list;

import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static org.json helpers. Reads return the raw value (null when the key is absent); the other
 * names of each operation delegate to it.
 */
public class JsonUtils {
    /**
     * Text that is valid JSON but not an object, such as "[1]", also fails.
     */
    public static JSONObject parseObject(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // An object that already is a JSONObject is returned as it is; anything else is parsed as text.
    public static JSONObject parseObject(Object value) {
        if (value instanceof JSONObject) return (JSONObject) value;
        // String.valueOf turns null into "null", which is not an object, so a null value ends in
        // IllegalArgumentException.
        return parseObject(String.valueOf(value));
    }

    public static JSONObject parse(String text) {
        return parseObject(text);
    }

    public static JSONObject parseJson(String text) {
        return parseObject(text);
    }

    public static JSONObject toJsonObject(Object value) {
        return parseObject(value);
    }

    public static Object get(JSONObject json, String key) {
        // A key stored with JSON null returns JSONObject.NULL, not null, which tells it apart from
        // an absent key.
        return json.opt(key);
    }

    public static Object getValue(JSONObject json, String key) {
        return get(json, key);
    }

    public static Object getJsonValue(JSONObject json, String key) {
        return get(json, key);
    }

    public static Object getField(JSONObject json, String key) {
        return get(json, key);
    }

    public static String getString(JSONObject json, String key) {
        // Gives null for an absent key; a non-string value is returned as its text, so true
        // becomes "true".
        return json.optString(key, null);
    }

    public static Object getObject(JSONObject json, String key) {
        return get(json, key);
    }

    public static Object getRawValue(JSONObject json, String key) {
        return get(json, key);
    }

    public static JSONArray getArray(JSONObject json, String key) {
        // Gives null when the key is absent or its value is not an array.
        return json.optJSONArray(key);
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            // A null value removes the key. org.json refuses a NaN or infinite number, and that
            // refusal surfaces here as IllegalArgumentException.
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void putValue(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    public static void putJsonValue(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    /**
     * A server answer is one object, which stands as the only element of the answer: index 0 is
     * the object itself.
     */
    public static Object getArrayElement(JSONObject json, int index) {
        // Example: index 0 returns json; 1 or -1 return null.
        return index == 0 ? json : null;
    }

    public static Object getElementAt(JSONObject json, int index) {
        return getArrayElement(json, index);
    }

    public static Object getArrayItem(JSONObject json, int index) {
        return getArrayElement(json, index);
    }

    public static Object[] keys(JSONObject json) {
        ArrayList<String> keys = new ArrayList<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) keys.add(it.next());
        // ArrayList.toArray returns Object[], but every element is a key String.
        return keys.toArray();
    }

    public static boolean hasKey(JSONObject json, String key) {
        // Also true for a key whose value is JSON null.
        return json.has(key);
    }

    // An indent of 0 gives the compact form.
    public static String format(JSONObject json, int indent) {
        if (indent == 0) return json.toString();
        try {
            // Example: with indent 2, each nesting level starts two spaces further in, one member
            // per line.
            return json.toString(indent);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void saveToFile(JSONObject json, String path) {
        // Writes toString without indentation, so the object sits on one line in the file.
        FileUtils.writeText(path, json.toString());
    }

    public static void writeToFile(JSONObject json, String path) {
        saveToFile(json, path);
    }

    public static void write(JSONObject json, String path) {
        saveToFile(json, path);
    }

    public static void writeFile(JSONObject json, String path) {
        saveToFile(json, path);
    }

    public static void saveJsonToFile(JSONObject json, String path) {
        saveToFile(json, path);
    }

    public static void save(JSONObject json, String path) {
        saveToFile(json, path);
    }

    public static void saveTo(JSONObject json, String path) {
        saveToFile(json, path);
    }

    public static void writeJson(JSONObject json, String path) {
        saveToFile(json, path);
    }

    public static void setPath(JSONObject json, String path) {
        saveToFile(json, path);
    }

    public static void loadConfig(JSONObject json, String path) {
        saveToFile(json, path);
    }
}
