/*
 * Copies an array's elements, in order and including nulls, into a new ArrayList<Object>.
 */
package app.ui.list;

import java.util.ArrayList;
public class ListUtils {
	public final static ArrayList<Object> toArrayList(Object[] inArray) {
		ArrayList<Object> outArray = new ArrayList<Object>();
		for (Object obj : inArray) outArray.add(obj);
		return outArray;
	}
}
