/*
 * Static wrappers over ArrayList<String>, plus a builder that copies a string array into a new
 * list in its original order.
 */
package app.util.base;

import java.util.ArrayList;
public class StringListUtils {
    public static ArrayList<String> fromArray(String[] values) {
        // Presizing to the array length avoids regrowth during the copy; a null array throws
        // NullPointerException here.
        ArrayList<String> list = new ArrayList<>(values.length);
        for (String item : values) {
            list.add(item);
        }
        return list;
    }

    public static String getItem(ArrayList<String> list, int index) {
        return getAt(list, index);
    }

    public static void addItem(ArrayList<String> list, String value) {
        list.add(value);
    }

    public static String getAt(ArrayList<String> list, int index) {
        return list.get(index);
    }

    public static void clearItems(ArrayList<String> list) {
        list.clear();
    }

    /**
     * With an int index this removes by position, never by matching string value.
     */
    public static void removeAt(ArrayList<String> list, int index) {
        list.remove(index);
    }

    public static int sizeOf(ArrayList<String> list) {
        return list.size();
    }
}
