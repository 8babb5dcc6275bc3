/*
 * Reads a whole file into memory as a byte array.
 */
package com.ixtania.kalyanjewellers.Utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppHelper {
    // The file's bytes, as they are to be uploaded.
    public static byte[] getFileDataFromDrawable(Context context, File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream on every path, errors included.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies up to 8 KB per read until read returns -1 at the end of the file.
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        } catch (IOException e) {
            // An open or read error, a missing file included, returns null rather than a partial
            // array, so callers must check for null.
            return null;
        }
        return out.toByteArray();
    }
}
