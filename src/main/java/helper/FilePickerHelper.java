/*
 * pickFile stores the callback and launches a chooser for any openable document. The hosting
 * activity must pass the returned Intent to handleResult, which copies the content into the app's
 * files directory and reports a ListItem holding the display name and the copy's absolute path.
 * displayName asks the content resolver first and falls back to the URI's last path segment. When
 * nothing was chosen or the copy fails, the callback is not called.
 */
package helper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import model.ListItem;

/**
 * Opens the system file picker (request 951) and copies the chosen document into the app's files,
 * so that it has a path to upload from.
 */
public class FilePickerHelper {
    private static final int REQUEST_CODE = 951;
    private final Activity activity;
    /**
     * Set by pickFile; handleResult does nothing while it is null, so pickFile must come first.
     */
    private FilePickerCallback callback;

    public FilePickerHelper(Activity activity) {
        this.activity = activity;
    }

    public void pickFile(FilePickerCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
    }

    public void handleResult(Intent data) {
        Uri uri = data == null ? null : data.getData();
        // A cancelled pick (null intent or no data) returns without calling back.
        if (uri == null || callback == null) return;
        String name = displayName(uri);
        // The millisecond prefix keeps two picks with the same name apart, e.g.
        // "<millis>_report.pdf".
        File file = new File(activity.getFilesDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            e.printStackTrace();
            // On a copy error the callback is skipped.
            return;
        }
        callback.onFilePicked(new ListItem(name, file.getAbsolutePath()));
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // Uses the provider's display name only when the column exists and its value is
                // non-null.
                if (index >= 0 && cursor.getString(index) != null) return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String last = uri.getLastPathSegment();
        // Fallback: the last path segment cut down to its final name part, or "file" when the URI
        // has none.
        return last == null ? "file" : new File(last).getName();
    }
}
