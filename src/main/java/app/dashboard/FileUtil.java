package app.dashboard;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

/**
 * File name and path lookups for downloaded files.
 */
public class FileUtil {

    /** The MIME type that the file name's extension stands for, or null when unknown. */
    public static String getMimeType(String fileName) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        if ("apk".equalsIgnoreCase(extension)) return "application/vnd.android.package-archive";
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** The file system path behind a file or content uri, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        }
        return null;
    }
}
