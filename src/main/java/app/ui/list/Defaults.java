package app.ui.list;

/**
 * Holds a shared default value.
 */
public class Defaults {
    /**
     * Zero is the shared default value.
     */
    public static final int DEFAULT = 0;
}
