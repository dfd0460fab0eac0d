/*
 * Gets a photo from the camera or the gallery, shrinks it to 800 pixels wide and turns it upright
 * from its EXIF orientation. The result goes to an ImagePickerCallback both as a Bitmap and as
 * Base64 JPEG text. Launches go through the fragment when one was given, otherwise through the
 * context cast to an Activity. The camera path writes to a temporary file whose path is saved
 * through AppPrefs, and processLastImage later reads that path back. The gallery path looks up the
 * file path in MediaStore inside onGalleryResult, and the last processed bitmap is kept for
 * getBitmap.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import common.DateUtils;
import logging.Logger;

public class ImagePicker {
    /**
     * Request codes passed to startActivityForResult. A result handler must match on these values
     * to tell camera results from gallery ones.
     */
    private static final int CAMERA_REQUESTCODE = 901;
    private static final int GALLERY_REQUESTCODE = 902;
    private static String logTag = "e2.j0";
    /**
     * Only the three-argument constructor sets this. When it is null, the launch methods cast the
     * context to Activity, so the context must be one.
     */
    private Fragment fragment;
    private Context context;
    private Bitmap bitmap;
    private ImagePickerCallback callback;
    /**
     * Package names queried one by one on Android 11 and later. Each lookup logs how many capture
     * activities that package offers.
     */
    static final String[] cameraPackages = {
            "best.camera",
            "net.sourceforge.opencamera",
            "com.google.android.GoogleCamera",
            "tools.photo.hd.camera",
    };

    public ImagePicker(Context context, Fragment fragment, ImagePickerCallback callback) {
        this.context = context;
        this.fragment = fragment;
        this.callback = callback;
    }

    public ImagePicker(Context context, ImagePickerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Creates a uniquely named .jpg under the app's external files directory when external storage
     * is mounted, and under internal files otherwise. Its absolute path is recorded so
     * processLastImage can find it after the camera writes there.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "DalveNo_" + DateUtils.getTimestamp();
        File storageDir = isExternalStorageMounted() ? context.getExternalFilesDir(null)
                : context.getFilesDir();
        // createTempFile inserts generated characters between prefix and suffix, so repeated
        // captures in the same timestamp do not clash.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        AppPrefs.setImagePath(context, image.getAbsolutePath());
        return image;
    }

    /**
     * Does nothing when no app can handle the capture intent or when the file cannot be created;
     * in the second case the IOException is only printed.
     */
    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        queryCameraActivities();

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        FileProvider.getUriForFile(context, "com.dalveno.distributor.provider", photoFile) :
                        Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                if (fragment != null) {
                    fragment.startActivityForResult(takePictureIntent, CAMERA_REQUESTCODE);
                } else {
                    ((Activity) context).startActivityForResult(takePictureIntent, CAMERA_REQUESTCODE);
                }
            }
        }
    }

    /**
     * Returns null on any failure, including null input or malformed Base64. It also returns null
     * when the bytes are not an image, since decodeByteArray returns null then.
     */
    public static Bitmap decodeBase64Bitmap(String base64Img) {
        try {
            byte[] imageAsBytes = Base64.decode(base64Img.getBytes(), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        } catch (Exception e) {
            return null;
        }

    }

    private boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The filter flag smooths the rotated pixels. For 90 or 270 degrees, the result has width
        // and height swapped.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Opens the system picker for images in shared external storage. The chosen Uri comes back in
     * the result Intent that onGalleryResult expects.
     */
    public void launchGalleryPicker() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (fragment != null) {
            fragment.startActivityForResult(galleryIntent, GALLERY_REQUESTCODE);
        } else {
            ((Activity) context).startActivityForResult(galleryIntent, GALLERY_REQUESTCODE);
        }
    }

    public void pickFromGallery(ImagePickerCallback callback) {
        setCallback(callback);
        launchGalleryPicker();
    }


    /**
     * Uses whatever callback is already set, whether from a constructor or an earlier setCallback.
     */
    public void takePhoto() {
        launchCamera();
    }

    public void takePhotoWithCallback(ImagePickerCallback callback) {
        setCallback(callback);
        launchCamera();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImagePath() {
        return AppPrefs.getImagePath(context);
    }

    /**
     * Resolves the picked Uri to a file path through the MediaStore DATA column and stores that
     * path through AppPrefs. It then runs the same decode, scale, rotate and encode steps as
     * processImageFile. Any exception, including null data or a null Uri, is printed and leaves
     * the callback uncalled.
     */
    public void onGalleryResult(Intent data) {
        String imagePath = "";
        ByteArrayOutputStream imageStream = null;
        try {
            Uri selectedImage = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            if (selectedImage != null) {
                Cursor c = context.getContentResolver().query(selectedImage, filePath, null, null, null);
                if (c != null) {
                    try {
                        // If the cursor has no row, reading the column throws and the outer catch
                        // ends the method.
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePath[0]);
                        imagePath = c.getString(columnIndex);
                    } finally {
                        c.close();
                    }
                }
            } else {
                throw new Exception();
            }

            Log.d(logTag, "Image selected: " + imagePath);

            AppPrefs.setImagePath(context, imagePath);
            // load bitmap from file
            BitmapFactory.Options bfo = new BitmapFactory.Options();
            bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // A sample size of 4 decodes a quarter of each dimension, a sixteenth of the pixels,
            // which limits memory before scaling.
            bfo.inSampleSize = 4;
            this.bitmap = BitmapFactory.decodeFile(imagePath, bfo);

            // resize the bitmap
            if (bitmap == null) {
                return;
            }
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();


            final int IMAGE_MAX_SIZE = 800;
            // Width is always forced to 800 and height follows the aspect ratio. Example: a 4000
            // by 3000 file decodes at 1000 by 750, giving ratio 0.8, and is scaled to 800 by 600.
            // Images that decode narrower than 800 are enlarged.
            double ratio = IMAGE_MAX_SIZE / (double) width;
            int scaledHeight = (int) (height * ratio);

            bitmap = Bitmap.createScaledBitmap(bitmap, IMAGE_MAX_SIZE, scaledHeight, true);
            // rotate the bitmap as per exifinterface
            try {
                ExifInterface ei = new ExifInterface(imagePath);
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // EXIF orientation: 6 = 90, 3 = 180, 8 = 270 degrees
                switch (orientation) {
                    // Scaling happens before rotation, so in the example above a photo tagged 90
                    // ends up 600 wide and 800 high.
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmap = rotateBitmap(bitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmap = rotateBitmap(bitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmap = rotateBitmap(bitmap, 270);
                        break;
                    default:
                        // nothing to do
                        break;
                }
            } catch (IOException e) {
                // If EXIF cannot be read, the scaled bitmap is used unrotated.
                e.printStackTrace();
            }


            imageStream = new ByteArrayOutputStream();
            // The JPEG bytes at quality 90 feed only the Base64 string, while onImageReady gets
            // the in-memory bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, imageStream);

            if (callback != null) {
                // onImageReady is called before onImageEncoded, which receives the encoded text,
                // the format name and the source path.
                callback.onImageReady(bitmap);
                String encodedImage = Base64.encodeToString(imageStream.toByteArray(),
                        Base64.DEFAULT);
                callback.onImageEncoded(encodedImage, "JPEG", imagePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a context to read the saved path. It is meant for use after a camera capture, where
     * createImageFile stored the output path.
     */
    public void processLastImage() {
        if (context == null) {
            return;
        }
        String imagePath = AppPrefs.getImagePath(context);
        processImageFile(imagePath);
    }

    /**
     * A path that does not decode to a bitmap returns early with no callback and leaves the bitmap
     * field null.
     */
    public void processImageFile(String imagePath) {
        Log.d(logTag, "ImagePath:  " + imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 4;
        this.bitmap = BitmapFactory.decodeFile(imagePath, options);
        ByteArrayOutputStream baos = null;
        if (bitmap == null) {
            return;
        }
        double height = bitmap.getHeight();
        double width = bitmap.getWidth();

        final int IMAGE_MAX_SIZE = 800;
        // Same 800-wide scaling as the gallery path, computed in doubles with the height truncated
        // to int.
        double ratio = IMAGE_MAX_SIZE / width;
        Double scaledHeight = ratio * height;
        int newHeight = scaledHeight.intValue();
        bitmap = Bitmap.createScaledBitmap(bitmap, IMAGE_MAX_SIZE, newHeight, true);
        // rotate the bitmap as per exifinterface
        try {
            ExifInterface ei = new ExifInterface(imagePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // EXIF orientation: 6 = 90, 3 = 180, 8 = 270 degrees
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateBitmap(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateBitmap(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateBitmap(bitmap, 270);
                    break;
                default:
                    // nothing to do
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        if (callback != null) {
            callback.onImageReady(bitmap);
            String encodedImage = Base64.encodeToString(baos.toByteArray(),
                    Base64.DEFAULT);
            callback.onImageEncoded(encodedImage, "JPEG", imagePath);
        }
    }

    public void setCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /**
     * Collects the capture activities the system reports. On Android 11 and later it adds those
     * from the listed packages, so a package found both ways appears twice.
     */
    private List<ResolveInfo> queryCameraActivities() {
        List<ResolveInfo> resolveInfos = new ArrayList<>();
        if (context == null) return resolveInfos;
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager pm = context.getPackageManager();
        resolveInfos = pm.queryIntentActivities(captureIntent, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<ResolveInfo> resolveInfoList = queryKnownCameraActivities();
            resolveInfos.addAll(resolveInfoList);
        }

        return resolveInfos;
    }

    /**
     * Restricting the intent to one package lists only that package's capture activities, and the
     * count is logged.
     */
    private static List<ResolveInfo> queryCameraActivitiesForPackage(String packageName, PackageManager pm) {
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.setPackage(packageName);

        final int flags = 0;
        List<ResolveInfo> resolvedIntents = pm.queryIntentActivities(captureIntent, flags);
        Logger.log("package: " + packageName + ", " + resolvedIntents.size());
        return resolvedIntents;
    }

    private List<ResolveInfo> queryKnownCameraActivities() {
        List<ResolveInfo> resolvedIntents = new ArrayList<>();
        if (context == null) return resolvedIntents;
        final PackageManager pm = context.getPackageManager();
        for (String cameraApp : cameraPackages) {
            resolvedIntents.addAll(queryCameraActivitiesForPackage(cameraApp, pm));
        }

        return resolvedIntents;
    }

}
