/*
 * Stands in for the media store by recording each insert as a copied row and a fresh empty temp
 * .jpg file. The id it returns is the row count after the insert, so openFile and update find the
 * same list index by subtracting one. An insert must come before any openFile or update on its id.
 * Delete reports 0 rows and query returns null.
 */
package com.example.myapplication;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device's media store in tests: keeps each inserted image's row and its bytes
 * in a file.
 */
public class FakeMediaStore extends ContentProvider {

    /**
     * Both lists grow together on each insert, so index i in rows and in files belongs to the item
     * with id i + 1.
     */
    final List<ContentValues> rows = new ArrayList<>();
    final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        try {
            files.add(File.createTempFile("image", ".jpg"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Ids start at 1: the first insert returns id 1 and the second returns id 2.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        // Id 1 opens files.get(0); an id that was never inserted makes the list lookup throw
        // IndexOutOfBoundsException.
        return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Merges the new values into the stored row instead of replacing it, so a later IS_PENDING
        // change keeps the columns from the insert.
        rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
