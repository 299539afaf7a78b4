/*
 * LinearLayout whose horizontal position can be read and set as a fraction of the screen width
 * through the xFraction getter and setter pair.
 */
package com.quadalin.iplus.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SlidingLinearLayout extends LinearLayout {
    public SlidingLinearLayout(Context c) {
        super(c);
    }

    public SlidingLinearLayout(Context c, AttributeSet a) {
        super(c, a);
    }

    public float getXFraction() {
        int w = getContext().getResources().getDisplayMetrics().widthPixels;
        // Example: a screen width of 1080 and x of 540 give 0.5; a zero width returns 0 instead of
        // dividing by zero.
        return w == 0 ? 0 : getX() / w;
    }

    public void setXFraction(float f) {
        int w = getContext().getResources().getDisplayMetrics().widthPixels;
        // A fraction of -1 places the view one screen width to the left.
        setX(w > 0 ? w * f : 0);
    }
}
