/*
 * Static shortcuts returning a File's bare name and its absolute path string.
 */
package app.util.base;

import java.io.File;
public class FileUtils {
    public static String getFileName(File file) {
        return file.getName();
    }
    public static String getAbsolutePath(File file) {
        return file.getAbsolutePath();
    }
}
