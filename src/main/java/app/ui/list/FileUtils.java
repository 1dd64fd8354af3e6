/*
 * Reads, writes, lists, measures, copies and deletes files by path, and reads or copies the app's
 * assets. Every read loads the whole stream into memory through readAll, and every write goes
 * through openWrite, which creates the parent folders first. Reading a missing file throws, while
 * size and listing calls give 0 or an empty array for a missing path.
 */
package app.ui.list;

import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Static file helpers on paths. Writes create the missing parent folders. A read or write that
 * fails throws an unchecked exception with the cause.
 */
public class FileUtils {
    public static String readText(String path, String charset) {
        try (InputStream in = new FileInputStream(path)) {
            // An unknown charset name throws its own unchecked exception from Charset.forName and
            // is not wrapped.
            return new String(readAll(in), Charset.forName(charset));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String readFileText(String path, String charset) {
        return readText(path, charset);
    }

    public static String readFile(String path, String charset) {
        return readText(path, charset);
    }

    public static String read(String path, String charset) {
        return readText(path, charset);
    }

    public static void writeText(String path, String text) {
        try (OutputStream out = openWrite(path)) {
            // Always UTF-8 whatever encoding readText is later given; an existing file is
            // truncated and replaced.
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void writeFileText(String path, String text) {
        writeText(path, text);
    }

    public static void write(String path, String text) {
        writeText(path, text);
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    public static boolean isDirectory(String path) {
        return new File(path).isDirectory();
    }

    public static void createDirectory(String path) {
        // The result of mkdirs is ignored, so a folder that could not be made goes unreported.
        new File(path).mkdirs();
    }

    public static void mkdirs(String path) {
        createDirectory(path);
    }

    // Full paths of the folder's entries; an empty array for a missing folder.
    public static String[] listFiles(String dir) {
        File[] files = new File(dir).listFiles();
        // listFiles also returns null for a plain file, so a file path gives an empty array too.
        if (files == null) return new String[0];
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) paths[i] = files[i].getAbsolutePath();
        return paths;
    }

    // Deletes a file, or a folder with everything in it.
    public static boolean removePath(String path) {
        File file = new File(path);
        // Children go first because File.delete fails on a folder that is not empty; for a plain
        // file the list is empty and the recursion stops.
        for (String child : listFiles(path)) removePath(child);
        // Only the top entry's result is returned; a failed child shows up as false here.
        return file.delete();
    }

    public static long getFileSize(String path) {
        // 0 for a missing path.
        return new File(path).length();
    }

    public static long getDirectorySize(String path) {
        // A folder holding a 10-byte file and a subfolder with a 5-byte file gives 10 + (5) = 15;
        // the folders themselves count nothing.
        if (!isDirectory(path)) return getFileSize(path);
        long size = 0;
        for (String child : listFiles(path)) size += getDirectorySize(child);
        return size;
    }

    public static boolean copyFile(String src, String dest) {
        try (InputStream in = new FileInputStream(src); OutputStream out = openWrite(dest)) {
            // The whole source file is held in memory before it is written.
            out.write(readAll(in));
            return true;
        } catch (IOException e) {
            // On failure the destination may already exist, created or partly written.
            return false;
        }
    }

    public static String readAsset(Context context, String assetPath, String charset) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new String(readAll(in), Charset.forName(charset));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void copyAsset(Context context, String assetPath, String destPath) {
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = openWrite(destPath)) {
            out.write(readAll(in));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static OutputStream openWrite(String path) throws IOException {
        File parent = new File(path).getParentFile();
        // A bare file name has no parent, so it is opened in the working folder without creating
        // anything.
        if (parent != null) parent.mkdirs();
        return new FileOutputStream(path);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
