package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a file or image, by URL or local "file:" path, in an app that can view it.
 */
public class FileViewer {
    public static void open(Context context, String url) {
        if (url == null || url.trim().isEmpty()) return;
        try {
            Uri uri = url.startsWith("file:")
                    ? FileProvider.getUriForFile(context, "com.dalveno.distributor.provider", new File(url.substring(5)))
                    : Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
