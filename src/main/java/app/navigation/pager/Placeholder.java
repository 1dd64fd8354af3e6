/*
 * Declares an empty class with no fields or methods.
 */
package app.navigation.pager;

public class Placeholder { }
