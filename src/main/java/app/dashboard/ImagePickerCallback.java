/*
 * Receives a picked image first as a Bitmap, then as Base64 JPEG text with its source path.
 */
package app.dashboard;

import android.graphics.Bitmap;

public interface ImagePickerCallback {
    void onImageReady(Bitmap bitmap);

    void onImageEncoded(String encodedImage, String imageType, String imagePath);
}
