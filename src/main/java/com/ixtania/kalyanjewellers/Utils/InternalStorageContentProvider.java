/*
 * Serves a single fixed file, TEMP_PHOTO_FILE_NAME in the app's files dir, for any URI it is asked
 * to open, creating the file empty when needed. Only openFile and getType do any work. query and
 * insert return null, and delete and update report zero rows.
 */
package com.ixtania.kalyanjewellers.Utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.ixtania.kalyanjewellers.Activity.ProfileActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

// Lets the camera app write the profile photo into the app's files dir (used when there is no external storage).
public class InternalStorageContentProvider extends ContentProvider {
    /**
     * The authority in this string must match the provider's manifest registration for the URI to
     * reach this provider.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.ixtania.kalyanjewellers.internalstorage/");

    @Override
    public boolean onCreate() {
        // Returns true to report the provider as loaded; there is nothing to set up.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The uri is ignored and every path opens the same file, so each capture overwrites the
        // last one.
        File file = new File(getContext().getFilesDir(), ProfileActivity.TEMP_PHOTO_FILE_NAME);
        try {
            if (!file.exists()) file.createNewFile();
        } catch (IOException e) {
            // Turns a create failure into the checked exception that openFile is allowed to throw.
            throw new FileNotFoundException(e.getMessage());
        }
        // parseMode maps modes such as "r", "w" or "rw" to open flags and throws
        // IllegalArgumentException for an unknown mode.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Always reports JPEG, whatever the uri.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
