/*
 * Static wrappers that expose basic ArrayList<Object> operations as plain calls; getItem and getAt
 * perform the same lookup.
 */
package app.util.base;

import java.util.ArrayList;
public class ObjectListUtils {
    public static Object getItem(ArrayList<Object> list, int index) {
        return getAt(list, index);
    }

    public static void addItem(ArrayList<Object> list, Object value) {
        list.add(value);
    }

    public static Object getAt(ArrayList<Object> list, int index) {
        return list.get(index);
    }

    public static void clearItems(ArrayList<Object> list) {
        list.clear();
    }

    public static void removeAt(ArrayList<Object> list, int index) {
        // Uses the int index overload, so it removes by position, and an out-of-range index throws
        // IndexOutOfBoundsException.
        list.remove(index);
    }

    public static int sizeOf(ArrayList<Object> list) {
        return list.size();
    }
}
