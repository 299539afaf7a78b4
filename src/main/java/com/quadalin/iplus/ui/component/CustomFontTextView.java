/*
 * TextView that applies an asset font chosen by the first attribute of the CustomFontTextView
 * styleable. setSafeAlpha accepts alpha values that may fall outside 0 to 1.
 */
package com.quadalin.iplus.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quadalin.iplus.R;
import com.quadalin.iplus.util.FontPaths;

public class CustomFontTextView extends TextView {
    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Without the attribute the font index is 0.
        int f = a.getInt(0, 0);
        a.recycle();
        applyFont(f);
    }

    private void applyFont(int type) {
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath(type)));
    }

    // clamps the alpha to [0, 1] before applying it
    public void setSafeAlpha(float alpha) {
        // Example: 1.4 becomes 1 and -0.2 becomes 0, so setAlpha always gets a value in range.
        if(alpha > 1f) alpha = 1f;
        if(alpha < 0f) alpha = 0f;
        setAlpha(alpha);
    }
}
