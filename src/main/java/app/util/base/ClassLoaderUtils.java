/*
 * Loads a class by name, turning the checked ClassNotFoundException into an unchecked
 * RuntimeException.
 */
package app.util.base;

public class ClassLoaderUtils {
    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("找不到类：" + className);
        }
    }
}
