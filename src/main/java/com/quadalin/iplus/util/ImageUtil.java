/*
 * Decodes image bytes, optionally crops them to a square, rotates the result a quarter turn and
 * saves it as a full-quality JPEG. The file is named image.jpg in the external cache directory and
 * overwrites any earlier image.
 */
package com.quadalin.iplus.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageUtil {

    public static void saveImage(Context context, Bitmap image) throws IOException {
        File file = new File(context.getExternalCacheDir(), "image.jpg");

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        FileUtil.writeBytes(file, stream.toByteArray());
    }

    public static void saveImageBytes(Context context, byte[] data) throws IOException {
        rotateAndSave(context, data, true);
    }

    private static void rotateAndSave(Context context, byte[] data,
                                      boolean shouldIncludeHeight) throws IOException {
        Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
        int height = image.getHeight();
        // When set, the shorter side is used as both width and height, cropping to a square
        if (shouldIncludeHeight) height = Math.min(height, image.getWidth());
        // For a 4000 by 3000 image with the flag set, height becomes 3000 and width 3000, so the
        // crop keeps the 3000 by 3000 region at the top-left corner.
        int width = shouldIncludeHeight ? height : image.getWidth();

        Matrix matrix = new Matrix();
        // The rotation is 90 degrees, and the true filter argument below smooths the transformed
        // pixels.
        matrix.postRotate(90.0f);

        Bitmap rotatedImage = Bitmap.createBitmap(image, 0, 0, width, height, matrix, true);
        saveImage(context, rotatedImage);
    }
}
