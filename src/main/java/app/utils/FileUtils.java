/*
 * File helpers for text I/O, recursive deletion and size, URL file names, existence checks and
 * copying. Text reads and writes take a charset name, close their stream in finally through
 * FileCloser, and let IOException reach the caller. copyFile and deleteRecursively instead catch
 * failures and only print them.
 */
package app.utils;

import android.os.Environment;
import android.text.TextUtils;

import app.utils.FileCloser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

public class FileUtils {

    /**
     * The shared external storage root, which outlives an uninstall of the app.
     */
    public static File getStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Reads the whole file as text in the named charset. A missing or unreadable file throws.
     */
    public static String readText(File file, String charsetName) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            // Reads 1024-byte chunks until read returns -1 at the end of the stream.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            // An unknown charset name throws UnsupportedEncodingException after the stream is
            // closed.
            return out.toString(charsetName);
        } finally {
            FileCloser.closeInputStream(in);
        }
    }

    /**
     * Writes the text in the named charset, replacing the file's content unless append is true.
     */
    public static void writeText(File file, String text, String charsetName, boolean append) throws IOException {
        // Creates the file if needed; a missing parent directory throws FileNotFoundException.
        OutputStream out = new FileOutputStream(file, append);
        try {
            out.write(text.getBytes(charsetName));
        } finally {
            FileCloser.closeOutputStream(out);
        }
    }

    /**
     * Deletes a file, or a directory's contents depth-first and then the directory. The result
     * reflects only the top-level delete, so a child that fails to delete keeps its directory and
     * gives false.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }

        try {
            if (file.isFile()) {
                // A file that cannot be deleted now is scheduled for removal when the JVM exits,
                // and false is returned.
                if (!file.delete()) {
                    file.deleteOnExit();
                    return false;
                }
                return true;
            } else if (file.isDirectory()) {
                // listFiles is null for an unreadable directory; then only the directory delete is
                // attempted, which fails if the directory is not empty.
                File[] children = file.listFiles();

                if (children != null) {
                    for (File child : children) {
                        deleteRecursively(child);
                    }
                }
                return file.delete();
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getFileName(final String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // Example: a/b/c.png gives c.png, a string with no slash is returned whole, and a trailing
        // slash gives an empty string.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Sums length() of every entry under dir, directories included, breadth-first with a queue
     * instead of recursion. A missing path gives 0 and a plain file gives its own length.
     */
    public static long getDirectorySize(File dir) {
        if (!dir.exists()) {
            return 0;
        }
        long length = 0;
        if (!dir.isDirectory()) {
            return dir.length();
        }
        LinkedList<File> directoryList = new LinkedList<>();
        directoryList.add(dir);
        while (!directoryList.isEmpty()) {
            File subDirectory = directoryList.remove(0);
            if (!subDirectory.exists()) {
                continue;
            }
            File[] subFiles = subDirectory.listFiles();
            if (subFiles == null || subFiles.length == 0) {
                continue;
            }
            for (File subFile : subFiles) {
                length += subFile.length();
                if (subFile.isDirectory()) {
                    directoryList.add(subFile);
                }
            }
        }
        return length;
    }

    /**
     * False for an empty path, a missing path or a directory.
     */
    public static boolean isExistingFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);

        return file.exists() && file.isFile();
    }


    /**
     * Copies byte for byte, creating or truncating the target; equal names return at once. An
     * IOException is printed and can leave a partial target.
     */
    public static void copyFile(String fromFileName, String toFileName) {
        if (fromFileName.equals(toFileName)) {
            return;
        }

        InputStream fosFrom = null;
        FileOutputStream fosTo = null;
        try {
            fosFrom = new FileInputStream(fromFileName);
            fosTo = new FileOutputStream(toFileName);
            byte[] bt = new byte[1024];
            int c;
            // read returns -1 at end of stream; a 0-byte read writes nothing and the loop
            // continues.
            while ((c = fosFrom.read(bt)) >= 0) {
                fosTo.write(bt, 0, c);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileCloser.closeInputStream(fosFrom);
            FileCloser.closeOutputStream(fosTo);
        }
    }
}
