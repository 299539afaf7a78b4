/*
 * A Picasso transformation that cuts the centred square of a bitmap into an anti-aliased circle
 * with transparent corners. The fixed key makes Picasso cache all of its results under the same
 * transformation name.
 */
package com.quadalin.iplus.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops the centre square of a picture to a circle.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        Matrix matrix = new Matrix();
        // Shifts by half the excess, for example 400x300 gives size 300 and an x shift of -50, so
        // columns 50 to 349 are drawn.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        // ARGB_8888 keeps the corners outside the circle transparent.
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        float radius = size / 2f;
        new Canvas(circle).drawCircle(radius, radius, radius, paint);

        // Picasso expects the source to be recycled when a new bitmap is returned
        source.recycle();
        return circle;
    }

    @Override
    public String key() {
        return "circle";
    }
}
