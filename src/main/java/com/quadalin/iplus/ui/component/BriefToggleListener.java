/*
 * Click listener for one brief section's header that shows or hides the section's text and swaps
 * its arrow icon to match.
 */
package com.quadalin.iplus.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadalin.iplus.R;

class BriefToggleListener implements View.OnClickListener {
    final CampaignBriefLayout layout;
    final TextView textView;
    final ImageView indicatorView;

    BriefToggleListener(CampaignBriefLayout layout, TextView textView, ImageView indicatorView) {
        this.layout = layout;
        this.textView = textView;
        this.indicatorView = indicatorView;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden, so a text set to INVISIBLE is hidden on click rather than
        // shown. The up icon marks an expanded section and the down icon a collapsed one.
        if (textView.getVisibility() == View.GONE) {
            indicatorView.setImageResource(R.mipmap.ic_up);
            textView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setImageResource(R.mipmap.ic_down);
            textView.setVisibility(View.GONE);
        }
    }
}
