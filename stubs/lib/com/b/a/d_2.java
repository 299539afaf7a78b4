package com.b.a;

import android.graphics.Bitmap;

/**
 * Stand-in for an outside bitmap blur library that no registry serves. It keeps the three members
 * the app calls: the constructor takes the picture, a(radius) blurs a copy with a box blur, and
 * a() returns the copy (the picture itself before any blur).
 */
public class d_2 {

    private Bitmap bitmap;

    public d_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void a(int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Rows first, then columns
        pixels = blur(blur(pixels, width, height, radius, 1, width), width, height, radius, width, 1);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        bitmap = blurred;
    }

    public Bitmap a() {
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours up to radius away along one direction: step is the
     * distance between neighbours, lineStep the distance between lines.
     */
    private static int[] blur(int[] in, int width, int height, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        int lines = step == 1 ? height : width;
        int length = step == 1 ? width : height;

        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = in[line * lineStep + k * step];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                    count++;
                }
                out[line * lineStep + i * step] =
                        (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
        return out;
    }
}
