package com.fenmenia.hypm.support;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * File helpers: folders, deletes, extensions and MIME types, and content Uris through the app's
 * FileProvider.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";
    static final String AUTHORITY = "com.fenmenia.hypm.fileprovider";

    /**
     * Deletes everything inside the folder, sub-folders included; the folder itself stays.
     */
    public static void clearDirectory(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null when dir is not a folder or can't be read; nothing is deleted then.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Contents go first because File.delete removes only an empty folder.
            if (child.isDirectory()) {
                clearDirectory(child);
            }
            if (!child.delete()) {
                Log.e(TAG, "could not delete " + child.getAbsolutePath());
            }
        }
    }

    /**
     * Deletes the file at path; a null or empty path (an empty photo slot) does nothing.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Only regular files are deleted; a folder at path, or no file at all, is left alone
        // without logging.
        if (file.isFile() && !file.delete()) {
            Log.e(TAG, "could not delete " + path);
        }
    }

    /**
     * Extension of the URL's last path segment, without query or fragment, e.g. "pdf" for
     * "https://host/a/b.pdf?x=1"; "" when it has none.
     */
    public static String getExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The fragment is cut before the query, so a '?' inside a fragment is not taken as the
        // query start: "a.pdf#p?x" gives "a.pdf".
        int cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /**
     * MIME type from the file's extension; the wildcard type when the extension is unknown.
     */
    public static String getMimeType(File file) {
        // Lower-cased because MimeTypeMap looks up lower-case extensions; Locale.ROOT keeps "GIF"
        // from becoming "gıf" under a Turkish locale.
        String ext = getExtension(file.getName()).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    /**
     * content:// Uri for the file from the app's FileProvider, or null when the provider can't
     * serve it.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (file == null) {
            return null;
        }
        try {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "no content uri for " + file.getAbsolutePath(), e);
            return null;
        }
    }

    public static Uri getUriForFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getUriForFile(context, new File(path));
    }
}
