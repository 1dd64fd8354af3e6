package app.ui.list;

/**
 * An empty marker class.
 */
public class Marker {

}
