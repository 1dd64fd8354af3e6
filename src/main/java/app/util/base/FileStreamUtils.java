/*
 * Opens a file for writing by path, printing the stack trace and returning null on failure.
 */
package app.util.base;

import java.io.FileOutputStream;
public class FileStreamUtils {

    public static FileOutputStream openForWrite(String path) {
        try {
            return new FileOutputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
