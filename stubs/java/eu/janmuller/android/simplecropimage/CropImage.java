// Small working replacement for simplecropimage's CropImage activity (the library isn't served): rotates the
// image at "image-path" upright, crops it centred to aspectX:aspectY, writes it back and returns the path.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String path = in.getStringExtra("image-path");
        // Reads only the path, aspect and orientation extras; outputX, outputY, scale and
        // return-data, which the library's cropper honours, are ignored here.
        int ax = Math.max(1, in.getIntExtra("aspectX", 1)), ay = Math.max(1, in.getIntExtra("aspectY", 1));
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            int sample = 1;
            while (Math.max(o.outWidth, o.outHeight) / sample > 1024) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            Bitmap src = BitmapFactory.decodeFile(path, o);
            if (src == null) throw new IOException("Cannot decode " + path);
            Matrix m = new Matrix();
            int degrees = in.getIntExtra("orientation_in_degrees", 0);
            // Only right angles turn the picture; the app's other codes (20 for a normal photo) leave it as it is.
            if (degrees % 90 == 0) m.postRotate(degrees);
            Bitmap up = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
            int w = up.getWidth(), h = up.getHeight(), cw = w, ch = w * ay / ax;
            if (ch > h) {
                ch = h;
                cw = Math.min(w, h * ax / ay);
            }
            Bitmap out = Bitmap.createBitmap(up, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
            try (OutputStream os = new FileOutputStream(path)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            setResult(RESULT_OK, new Intent().putExtra("image-path", path));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
