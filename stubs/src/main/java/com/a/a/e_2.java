// Stand-in for the image loader under its minified name (com.a.a.e_2, called like Glide): it decodes
// a local image file or content URI into the ImageView, at the size asked for, cropped to fill it
// (centerCrop) or fitted inside it (fitCenter).
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InputStream;

public class e_2 {
    private final Context context;

    private e_2(Context context) { this.context = context; }

    /** with */
    public static e_2 b(Context context) { return new e_2(context); }

    /** load */
    public Request a(String path) { return new Request(context, path); }

    public static class Request {
        private final Context context;
        private final String path;
        private int width, height;
        private ImageView.ScaleType scale = ImageView.ScaleType.FIT_CENTER;

        Request(Context context, String path) {
            this.context = context;
            this.path = path;
        }

        /** override */
        public Request a(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** centerCrop */
        public Request a() { scale = ImageView.ScaleType.CENTER_CROP; return this; }

        /** fitCenter */
        public Request b() { scale = ImageView.ScaleType.FIT_CENTER; return this; }

        /** into */
        public void a(ImageView view) {
            Bitmap bitmap = decode();
            if (bitmap == null) return;
            if (width > 0 && height > 0) bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            view.setScaleType(scale);
            view.setImageBitmap(bitmap);
        }

        private Bitmap decode() {
            if (path == null) return null;
            if (!path.contains("://")) return BitmapFactory.decodeFile(path);
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                return null;
            }
        }
    }
}
