/*
 * Picasso target for a ComponentLayout's submission image. When the bitmap arrives it sets a
 * drawable built from d_2's result as pictureView's background, then passes the original bitmap to
 * ImageUtil.saveImage.
 */
package com.quadalin.iplus.ui.component;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.b.a.d_2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.quadalin.iplus.util.ImageUtil;

import java.io.IOException;

class ComponentImageCallback implements Target {
    final ComponentLayout layout;

    ComponentImageCallback(ComponentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // d_2 is built from the loaded bitmap, and a(10) is called on it before a() supplies the
        // bitmap for the background.
        d_2 blur = new d_2(bitmap);
        blur.a(10);

        // The background uses blur.a()'s result, while the save below uses the original bitmap.
        BitmapDrawable background = new BitmapDrawable(layout.getResources(), blur.a());
        layout.pictureView.setBackground(background);

        // If the save fails, the error is logged and the background set above stays.
        try {
            ImageUtil.saveImage(layout.getContext(), bitmap);
        } catch (IOException e) {
            Log.e("ComponentLayout", "Error: " , e);
        }
    }

    /**
     * Failures and the loading phase leave the picture view unchanged.
     */
    @Override
    public void onBitmapFailed(Drawable drawable) {}

    @Override
    public void onPrepareLoad(Drawable drawable) {}
}
