package app.ui.list;

/**
 * Base class of ContextHolder.
 */
public class BaseHolder {
}
