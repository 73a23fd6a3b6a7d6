/*
 * Answers the media store calls that MediaStore.Images.Media.insertImage makes. insert returns the
 * given URI with a new id appended, and openFile opens a file in the cache directory named media
 * plus that id, so a picture written through the returned URI lands there. update and delete
 * report one row, while query and getType answer null.
 */
package com.pellaria.hindismsmessage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The host's part: a device's media store, where MediaStore.Images.Media.insertImage writes a
 * picture. Robolectric has none.
 */
public class DeviceMedia extends ContentProvider {
    /**
     * Pre-incremented in insert, so the first insert gets id 1, the next 2, and no id repeats
     * within one provider.
     */
    long inserted;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, ++inserted);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // For a URI ending in /3, parseId gives 3 and the file is cache/media3; parseMode turns a
        // mode such as "w" into the matching open flags.
        File file = new File(getContext().getCacheDir(), "media" + ContentUris.parseId(uri));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
