/*
 * Puts a string pair into a HashMap; putEntry delegates to put, and an existing key's value is
 * overwritten.
 */
package app.util.base;

import java.util.HashMap;
public class MapUtils {
    public static void putEntry(HashMap<String, String> map, String key, String value) {
        put(map, key, value);
    }

    public static void put(HashMap<String, String> map, String key, String value) {
        map.put(key, value);
    }
}
