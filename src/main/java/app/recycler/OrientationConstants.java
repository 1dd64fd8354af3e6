/*
 * Holds one shared integer constant, VERTICAL, set to one.
 */
package app.recycler;

public class OrientationConstants {
    public static final int VERTICAL = 1;
}
