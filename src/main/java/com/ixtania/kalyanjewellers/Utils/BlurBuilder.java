/*
 * Returns a new ARGB bitmap at 0.4 times the input's size; it is not scaled back up, and the input
 * is left as it is. blur copies the small bitmap's pixels into an int array. It then hands the
 * rows, and after them the columns, to boxBlur, which keeps a running sum per channel. The whole
 * row-and-column step runs twice.
 */
package com.ixtania.kalyanjewellers.Utils;

import android.content.Context;
import android.graphics.Bitmap;

// Blurs a bitmap: scales it down, then runs a box blur (horizontal and vertical pass, twice) in plain Java.
public class BlurBuilder {
    private static final float BITMAP_SCALE = 0.4f;

    public static Bitmap blur(Context context, Bitmap image, float radius) {
        // max keeps each side at least 1: a 2-pixel-wide image gives round(0.8) = 1, and a
        // 1000x500 input gives 400x200.
        int w = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int h = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        Bitmap small = Bitmap.createScaledBitmap(image, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        // The radius rounds to whole pixels with a minimum of 1, so 0.3 becomes 1 and each output
        // pixel averages at least 3 inputs.
        int r = Math.max(1, Math.round(radius));
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            // The row pass overwrites all of tmp, so tmp needs no clearing between passes.
            // Repeating the box blur gives a smoother, more bell-shaped falloff than a single
            // pass.
            boxBlur(px, tmp, w, h, r, 1, w);   // rows
            // For columns, len is h and lines is w, and a step of w moves down one row.
            boxBlur(tmp, px, h, w, r, w, 1);   // columns
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    // Blurs `lines` lines of `len` pixels each; step is the distance between neighbours in a line,
    // lineStep the distance between line starts.
    private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        int div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int a = 0, rr = 0, g = 0, b = 0;
            // Seeds the window for position 0, with edge pixels repeated: for r = 1 the sum is
            // in[0] + in[0] + in[1].
            for (int i = -r; i <= r; i++) {
                int c = in[base + clamp(i, len) * step];
                // >>> keeps alpha's top byte from sign-extending into a negative value.
                a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division truncates, and each channel average stays within 0..255, so the
                // shifted channels never overlap.
                out[base + i * step] = ((a / div) << 24) | ((rr / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window one step by adding the clamped pixel entering at i+r+1 and
                // dropping the one leaving at i-r. Each output therefore costs the same work
                // whatever r is.
                int add = in[base + clamp(i + r + 1, len) * step];
                int sub = in[base + clamp(i - r, len) * step];
                a += (add >>> 24) - (sub >>> 24);
                rr += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        // An out-of-range index takes the nearest edge pixel.
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
