/*
 * Wraps org.json's JSONArray in static calls for parsing, reading by index, appending, removing
 * and saving to a file. Reads go through the opt methods, so an index outside the array gives null
 * instead of an exception. Parsing turns JSONException into IllegalArgumentException. Every save
 * name ends in saveToFile, which passes the compact text to FileUtils.writeText.
 */
package app.ui.list;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static org.json array helpers; the other names of each operation delegate to it.
 */
public class JsonArrayUtils {
    /**
     * Text that is valid JSON but not an array, such as "{}", also fails. The exception is
     * unchecked, so callers need no try block.
     */
    public static JSONArray parseArray(String text) {
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static JSONArray parse(String text) {
        return parseArray(text);
    }

    public static int sizeOf(JSONArray array) {
        return array.length();
    }

    public static int length(JSONArray array) {
        return sizeOf(array);
    }

    public static int lengthOf(JSONArray array) {
        return sizeOf(array);
    }

    public static int getLength(JSONArray array) {
        return sizeOf(array);
    }

    /**
     * Gives null for a negative index or one past the end. A JSON null element comes back as
     * JSONObject.NULL, not null.
     */
    public static Object get(JSONArray array, int index) {
        return array.opt(index);
    }

    /**
     * Gives null when the element is absent or is not an object, for example a number.
     */
    public static JSONObject getObject(JSONArray array, int index) { return array.optJSONObject(index); }
    public static Object getItem(JSONArray array, int index) { return get(array, index); }
    public static Object getItemAt(JSONArray array, int index) { return get(array, index); }
    public static Object elementAt(JSONArray array, int index) { return get(array, index); }
    public static JSONObject getJsonItem(JSONArray array, int index) { return array.optJSONObject(index); }
    public static JSONObject getJsonObject(JSONArray array, int index) { return array.optJSONObject(index); }
    public static JSONObject getJsonObjectAt(JSONArray array, int index) { return array.optJSONObject(index); }
    public static Object getValueAt(JSONArray array, int index) { return get(array, index); }
    public static Object getAt(JSONArray array, int index) { return get(array, index); }
    /**
     * Gives null for a missing index; a value that is not a string is turned into its text, so 5
     * becomes "5".
     */
    public static String getString(JSONArray array, int index) { return array.optString(index, null); }

    public static void add(JSONArray array, Object value) {
        // Always appends at the end, so the new length is the old length plus one.
        array.put(value);
    }

    public static void append(JSONArray array, Object value) {
        add(array, value);
    }

    public static void removeAt(JSONArray array, int index) {
        // Later elements shift down by one; an index outside the array removes nothing.
        array.remove(index);
    }

    public static void remove(JSONArray array, int index) { removeAt(array, index); }
    public static void removeIndex(JSONArray array, int index) { removeAt(array, index); }
    public static void removeJsonItem(JSONArray array, int index) { removeAt(array, index); }

    /**
     * Writes toString without indentation, so the file holds the array on one line.
     */
    public static void saveToFile(JSONArray array, String path) {
        FileUtils.writeText(path, array.toString());
    }

    public static void writeToFile(JSONArray array, String path) { saveToFile(array, path); }
    public static void writeFile(JSONArray array, String path) { saveToFile(array, path); }
    public static void writeArrayToFile(JSONArray array, String path) { saveToFile(array, path); }
    public static void saveArrayToFile(JSONArray array, String path) { saveToFile(array, path); }
    public static void save(JSONArray array, String path) { saveToFile(array, path); }
    public static void writeJsonArray(JSONArray array, String path) { saveToFile(array, path); }
}
