/*
 * Shows an offer's start and end times as labelled lines, hiding the end line and its divider when
 * the offer has no end time.
 */
package com.quadalin.iplus.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadalin.iplus.R;
import com.quadalin.iplus.model.Offer;

public class ComponentDateLayout extends LinearLayout {
    public ComponentDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindOffer(Offer offer) {
        // Each line is the localized label, a colon and a space, then the raw time string with no
        // formatting.
        String start = this.getContext().getString(R.string.component_date_start) + ": " + offer.startTime;
        ((TextView)this.findViewById(R.id.component_date_start)).setText(start);

        String end = this.getContext().getString(R.string.component_date_end) + ": " + offer.endTime;
        ((TextView)this.findViewById(R.id.component_date_end)).setText(end);

        // The end text was already set above and is only hidden here. endTime must be non-null,
        // while an empty start time is still shown with its label.
        if (offer.endTime.isEmpty()) {
            this.findViewById(R.id.component_date_divider).setVisibility(GONE);
            this.findViewById(R.id.component_date_end).setVisibility(GONE);
        }
    }
}
