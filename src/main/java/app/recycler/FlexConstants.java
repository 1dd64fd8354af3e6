/*
 * Holds one shared integer constant, DEFAULT_VALUE, set to one.
 */
package app.recycler;

public class FlexConstants {
    public static final int DEFAULT_VALUE = 1;
}
