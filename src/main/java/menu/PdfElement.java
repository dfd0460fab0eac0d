package menu;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * One thing drawn on a PDF page at (x, y): a bitmap, or else a text, with its paint.
 */
public class PdfElement {
    private String text;
    private Bitmap bitmap;
    private float x;
    private float y;
    private Paint paint;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
