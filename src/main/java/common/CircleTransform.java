/*
 * A Picasso transformation that crops the source to its centred square, then paints that square
 * through a clamped shader as a circle filling a new bitmap of the same size. Picasso caches the
 * result under the constant key.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops an image to the largest centred circle.
 */
public class CircleTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        // The square takes the shorter side: a 300x200 image gives size 200 and a crop offset of
        // (50, 0).
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        // createBitmap can return the source itself when the crop covers it. The source is
        // recycled only when a separate bitmap was made, because Picasso expects that whenever a
        // different bitmap is returned.
        if (square != source) source.recycle();
        // A null config falls back to ARGB_8888.
        Bitmap.Config config = square.getConfig() != null ? square.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap circle = Bitmap.createBitmap(size, size, config);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is half the side, and the circle is centred at (radius, radius).
        float radius = size / 2f;
        new Canvas(circle).drawCircle(radius, radius, radius, paint);
        // The square is recycled because only the circle bitmap is returned.
        square.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Every image shares this key, so cached results are told apart by Picasso's other request
        // parameters.
        return "circle";
    }
}
