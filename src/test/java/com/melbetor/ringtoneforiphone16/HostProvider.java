/*
 * Acts as the host's media and contacts providers in tests. Every insert and update is recorded in
 * static lists that tests read back and that clear empties. insert numbers rows from 1 in
 * insertion order, and openFile uses that number to find the row. A row inserted with a DATA path
 * is opened at that path, and any other row at a temp file named after the URI's last segment.
 * query ignores its selection and always answers with one row built from the static row map.
 */
package com.melbetor.ringtoneforiphone16;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The host's MediaStore and contacts providers, as small as the player's jobs need: rows are kept in
 * memory, a row's bytes in a file (its DATA path, where it was inserted with one, as before Q), and
 * a query answers one row from the columns given to it.
 */
public class HostProvider extends ContentProvider {
    /**
     * These are static, so every provider instance and the test see the same records, and the
     * records outlive a test until clear is called.
     */
    public static final List<ContentValues> inserts = new ArrayList<>();
    public static final List<Uri> updatedUris = new ArrayList<>();
    public static final List<ContentValues> updates = new ArrayList<>();
    public static final Map<String, Object> row = new TreeMap<>();

    public static void clear() {
        inserts.clear();
        updatedUris.clear();
        updates.clear();
        row.clear();
    }

    public static File contentOf(Uri uri) throws IOException {
        return new File(System.getProperty("java.io.tmpdir"), "host-provider-" + uri.getLastPathSegment());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Each requested column takes its value from row, or null when the column is absent. For
        // example, a projection of display name and size with only size set gives the single row
        // [null, size].
        MatrixCursor cursor = new MatrixCursor(projection);
        List<Object> values = new ArrayList<>();
        for (String column : projection) {
            values.add(row.get(column));
        }
        cursor.addRow(values);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "audio/mp3";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The values are copied, so later edits to the caller's ContentValues do not change the
        // record.
        inserts.add(new ContentValues(values));
        // The id is the list size after the add, so the first insert gets id 1, and openFile
        // subtracts 1 to index back into inserts.
        return ContentUris.withAppendedId(uri, inserts.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        updatedUris.add(uri);
        updates.add(values);
        return 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // An id that matches no insert makes the list lookup throw IndexOutOfBoundsException,
            // which is not an IOException and so is not caught below.
            String data = inserts.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.DATA);
            if (data != null) { // a row before Q, where "w" also truncates
                return ParcelFileDescriptor.open(new File(data), ParcelFileDescriptor.parseMode(mode.equals("w") ? "wt" : mode));
            }
            // Rows with no DATA path keep their bytes in the temp file that contentOf names, so a
            // test can read that file directly.
            return ParcelFileDescriptor.open(contentOf(uri), ParcelFileDescriptor.parseMode(mode));
        } catch (IOException e) {
            // The IOException is rewrapped because openFile is declared to throw only
            // FileNotFoundException, and the message is kept.
            throw new FileNotFoundException(e.getMessage());
        }
    }
}
