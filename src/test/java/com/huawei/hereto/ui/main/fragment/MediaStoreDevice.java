/*
 * Each scan finds the Store provider already registered for the media authority or registers one,
 * so rows persist across scans within a test. Every path given is indexed (a directory by its
 * direct children only), and the listener is told once per path with a null Uri. Queries pick rows
 * by collection and path pattern and, with any sort order, return newest first; deletes remove the
 * files from disk too.
 */
package com.huawei.hereto.ui.main.fragment;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The device's media store and media scanner: a provider of the media authority with rows of images
 * and videos, set up at the first scan in place of Robolectric's (which needs native SQLite), and the scanner (this shadow of
 * MediaScannerConnection, for {@code @Config(shadows = ...)}) that indexes the files of the paths it
 * is given, forgets files that are gone, and then tells the caller.
 */
@Implements(MediaScannerConnection.class)
public class MediaStoreDevice {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener listener) {
        // Looks up whatever provider answers the images URI; only a Store is reused, otherwise a
        // new Store is registered for the whole media authority.
        ContentProvider provider = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Store store = provider instanceof Store ? (Store) provider
                : Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        for (String path : paths) {
            File file = new File(path);
            File[] files = file.isDirectory() ? file.listFiles() : new File[] {file};
            for (File each : files) {
                store.index(each);
            }
            if (listener != null) {
                listener.onScanCompleted(path, null);
            }
        }
    }

    /** The rows of both collections, told apart by the collection's path segment. */
    public static class Store extends ContentProvider {
        /**
         * One list holds rows of both collections; the collection column set on insert tells them
         * apart.
         */
        private final List<ContentValues> rows = new ArrayList<>();
        /**
         * Ids start at 1 and only grow, so an id is never reused after a delete.
         */
        private long nextId = 1;

        void index(File file) {
            String path = file.getAbsolutePath();
            // The old row for the path goes first, so rescanning does not duplicate it and a file
            // gone from disk simply loses its row.
            rows.removeIf(row -> path.equals(row.getAsString(MediaStore.MediaColumns.DATA)));
            if (file.isFile()) {
                ContentValues row = new ContentValues();
                row.put(MediaStore.MediaColumns.DATA, path);
                // lastModified is in milliseconds; the media column is kept in seconds.
                row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
                // Only .mp4 files go to videos; every other file counts as an image.
                insert(path.endsWith(".mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            long id = nextId++;
            row.put(BaseColumns._ID, id);
            row.put("collection", uri.getPathSegments().get(1));
            rows.add(row);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<ContentValues> found = matching(uri, selection, args);
            // Any non-null sort order, whatever its text, sorts by date modified, newest first.
            if (sortOrder != null) {
                found.sort(Comparator.comparing((ContentValues row) ->
                        row.getAsLong(MediaStore.MediaColumns.DATE_MODIFIED)).reversed());
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : found) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A projected column the row lacks comes back as null.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /** As the media store does, a deleted row takes its file with it. */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            List<ContentValues> found = matching(uri, selection, args);
            for (ContentValues row : found) {
                // Files are deleted before their rows are dropped, and the count returned is the
                // number of rows matched.
                new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
            }
            rows.removeAll(found);
            return found.size();
        }

        /** The selections the app makes: its path "like ?" a pattern, or "= ?" a path. */
        private List<ContentValues> matching(Uri uri, String selection, String[] args) {
            String collection = uri.getPathSegments().get(1);
            // For like, the quoted argument has each % turned into end-quote, .*, start-quote, so
            // /DCIM/% matches any path starting with /DCIM/; otherwise the path must equal the
            // argument exactly. A selection and one argument are required.
            Pattern path = Pattern.compile(selection.contains(" like ")
                    ? Pattern.quote(args[0]).replace("%", "\\E.*\\Q") : Pattern.quote(args[0]));
            List<ContentValues> found = new ArrayList<>();
            for (ContentValues row : rows) {
                // matches needs the whole path to fit, and the row must be in the URI's
                // collection.
                if (collection.equals(row.getAsString("collection"))
                        && path.matcher(row.getAsString(MediaStore.MediaColumns.DATA)).matches()) {
                    found.add(row);
                }
            }
            return found;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }
    }
}
