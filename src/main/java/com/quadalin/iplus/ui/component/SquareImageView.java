/*
 * ImageView kept square by using its width for both dimensions, both when measured and when its
 * size changes.
 */
package com.quadalin.iplus.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs)  {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height follows the width to keep the view square
        int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height spec is ignored, so even a wrap-content height gives a square the size of the
        // resolved width.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the width as the new height too, so the superclass sees a square size even if
        // layout assigned a different height.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
