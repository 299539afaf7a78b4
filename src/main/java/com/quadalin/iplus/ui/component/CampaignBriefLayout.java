/*
 * Loads a campaign brief over the network and fills the layout with one expandable row per
 * section. loadBrief asks ApiClient for the brief with briefHandler, which calls populateBrief
 * with a NamedContent list or with null. Each row shows the section name over its markdown content
 * rendered as HTML, and a BriefToggleListener on the row shows or hides that content. The context
 * must be an Activity, whose inflater creates the rows.
 */
package com.quadalin.iplus.ui.component;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.model.NamedContent;

import org.markdown4j.Markdown4jProcessor;

import java.io.IOException;
import java.util.List;

/**
 * List of the campaign brief's sections; briefHandler receives the response and calls
 * populateBrief.
 */
public class CampaignBriefLayout extends FrameLayout {
    private JsonHttpResponseHandler briefHandler = new BriefResponseHandler(this);

    public CampaignBriefLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void requestBrief(String campaignId) {
        ApiClient.getInstance().getCampaignBrief(getContext(), campaignId, briefHandler);
    }
    void populateBrief(List briefList) {
        // Hidden whatever the outcome, so an empty or failed brief shows an empty container
        // instead of the loading view.
        findViewById(R.id.campaign_brief_loading).setVisibility(GONE);

        LinearLayout container = (LinearLayout) findViewById(R.id.campaign_brief_container);
        // Clears rows from an earlier call so repeated loads do not stack duplicate sections.
        if (container.getChildCount() > 0) container.removeAllViews();

        if (briefList != null) {
            int count = briefList.size();
            for (int i = 0; i < count; i++) {
                // The row is inflated against the container without being attached, so it gets the
                // container's layout params before addView.
                View briefView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.item_campaign_brief, container, false);
                container.addView(briefView);

                NamedContent named = (NamedContent)briefList.get(i);

                TextView title = (TextView) briefView.findViewById(R.id.item_campaign_brief_header);
                title.setText(named.name);

                TextView content = (TextView) briefView.findViewById(R.id.item_campaign_brief_content);
                try {
                    // The markdown becomes HTML and then styled text. On IOException the content
                    // view keeps the text from its layout.
                    content.setText(Html.fromHtml(new Markdown4jProcessor().process(named.content)));
                } catch (IOException e) {
                }

                ImageView indicator = (ImageView) briefView.findViewById(R.id.item_campaign_brief_indicator);
                briefView.findViewById(R.id.item_campaign_brief_container).setOnClickListener(new BriefToggleListener(this, content, indicator));
            }
        }
    }

    public void loadBrief(String campaignId) {
        requestBrief(campaignId);
    }

}
