/*
 * EditText whose typeface comes from an asset font, chosen by the first attribute of the
 * CustomFontEditText styleable and mapped to a path by FontPaths.getFontPath.
 */
package com.quadalin.iplus.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quadalin.iplus.R;
import com.quadalin.iplus.util.FontPaths;

public class CustomFontEditText extends EditText {
    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontEditText);
        // Defaults to 0 when the layout sets no font attribute.
        int f = a.getInt(0, 0);
        a.recycle();
        applyFont(f);
    }
    
    private void applyFont(int type) {
        // Each view creates its own Typeface from assets when it is constructed.
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath(type)));
    }
}
