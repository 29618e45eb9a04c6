/*
 * Each public shareTo method hands share a fixed package name, and two of them also a fixed
 * activity class. share picks the video collection when the MIME type starts with "video" and the
 * image collection otherwise, and gets the file's URI from getContentUri. That method looks the
 * file up by its absolute path or inserts it. share then targets the Intent by class, by package
 * or through the chooser, and starts it.
 */
package com.huawei.hereto.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Shares a photo or video file with one app: an ACTION_SEND Intent for that app's package, carrying
 * the file's media content URI. When the app is not installed the system chooser opens instead.
 */
public class ShareUtil {
    public static final String WECHAT = "com.tencent.mm";
    public static final String WEIBO = "com.sina.weibo";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String QZONE = "com.qzone";
    public static final String KUAISHOU = "com.smile.gifmaker";
    public static final String DOUYIN = "com.ss.android.ugc.aweme";

    /** WeChat chat: the friends list. */
    public static void shareToWeChat(Context context, String path, String mime) {
        // Naming the activity class sends the Intent straight to that screen of the package rather
        // than letting the system pick one of its share targets.
        share(context, WECHAT, "com.tencent.mm.ui.tools.ShareImgUI", path, mime);
    }

    /** WeChat moments. */
    public static void shareToWeChatFriend(Context context, String path, String mime) {
        share(context, WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI", path, mime);
    }

    public static void shareToWeibo(Context context, String path, String mime) {
        // A null class name makes share target the package alone, so the system chooses among that
        // package's matching activities.
        share(context, WEIBO, null, path, mime);
    }

    public static void shareToQQ(Context context, String path, String mime) {
        share(context, QQ, null, path, mime);
    }

    public static void shareToQZone(Context context, String path, String mime) {
        share(context, QZONE, null, path, mime);
    }

    public static void shareToKuaiShou(Context context, String path, String mime) {
        share(context, KUAISHOU, null, path, mime);
    }

    public static void shareToDouYin(Context context, String path, String mime) {
        share(context, DOUYIN, null, path, mime);
    }

    /**
     * The public URI helpers differ only in the MediaStore collection they search and insert into.
     */
    public static Uri getImageContentUri(Context context, File file) {
        return getContentUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file);
    }

    public static Uri getVideoContentUri(Context context, File file) {
        return getContentUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file);
    }

    /**
     * The file's row in the media collection, added there when the collection does not hold it
     * yet; null for a file that does not exist.
     */
    private static Uri getContentUri(Context context, Uri collection, File file) {
        // The absolute path is the key matched against the DATA column, so the same file reached
        // by a relative path still finds its row.
        String path = file.getAbsolutePath();
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the cursor even when the method returns from inside the block.
        try (Cursor cursor = resolver.query(collection, new String[] {MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[] {path}, null)) {
            // The query may return null, which is treated like an empty result. When several rows
            // match, only the first is used.
            if (cursor != null && cursor.moveToFirst()) {
                // The row id is appended to the collection URI; an id of 42 gives the collection
                // URI followed by "/42".
                return Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0)));
            }
        }
        // Existence is checked only after the lookup misses, so a file already indexed returns its
        // URI without touching the disk.
        if (!file.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        // insert returns the URI of the new row.
        return resolver.insert(collection, values);
    }

    private static void share(Context context, String packageName, String className, String path, String mime) {
        File file = new File(path);
        // "video/mp4" selects the video collection; "image/jpeg", or any type not starting with
        // "video", selects the image collection.
        Uri uri = mime.startsWith("video") ? getVideoContentUri(context, file) : getImageContentUri(context, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mime);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The grant lets the receiving app read the content URI carried in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The checks run in order: a missing package always leads to the chooser, and a class name
        // wins over a bare package.
        if (!isInstalled(context, packageName)) {
            intent = Intent.createChooser(intent, null);
        } else if (className != null) {
            intent.setClassName(packageName, className);
        } else {
            intent.setPackage(packageName);
        }
        // Added after any chooser wrapping so it lands on the Intent actually started. It is
        // required when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; the
            // flags value 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
