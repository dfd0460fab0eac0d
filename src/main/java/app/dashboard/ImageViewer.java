package app.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import common.ValueUtils;
import okhttp3.HttpUrl;

/**
 * Opens an image in the device's viewer; a path without a scheme is taken relative to the server.
 */
public class ImageViewer {
    public static void open(Context context, String image) {
        if (ValueUtils.isEmpty(image)) return;
        String url = image;
        // Only strings without a scheme are resolved. With a base path of /api/, "img/a.jpg"
        // becomes /api/img/a.jpg on the same host, while "/img/a.jpg" replaces the whole path.
        if (!image.contains("://") && !image.startsWith("content:") && !image.startsWith("file:")) {
            HttpUrl resolved = ApiClientProvider.get(context).baseUrl().resolve(image);
            if (resolved != null) url = resolved.toString();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*");
        // Starting an activity from a non-Activity context needs a new task, or Android throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, url, Toast.LENGTH_LONG).show();
        }
    }
}
