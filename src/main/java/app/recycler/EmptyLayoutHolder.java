/*
 * Declares an empty class with no fields, constructors or methods.
 */
package app.recycler;

public class EmptyLayoutHolder {
}
