/*
 * Shows one offer, lets the user mark interest or decline it, and reloads it on pull-to-refresh.
 * The offer is taken from ApiResponseParser's cache by the id in the intent; when it is absent,
 * OfferDataHandler fetches it and calls bindOffer. OfferResponseHandler passes the reply to a
 * response to handleInterestResponse, and both handlers stop the refresh spinner when done.
 * OfferScrollListener enables pull-to-refresh only while the scroll view is at the top.
 */
package com.quadalin.iplus.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.model.Offer;
import com.quadalin.iplus.ui.component.CampaignBriefLayout;
import com.quadalin.iplus.ui.component.ComponentDateLayout;
import com.quadalin.iplus.ui.component.OfferStatusLayout;
import com.quadalin.iplus.util.IntentExtras;
import com.squareup.picasso.Picasso;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class OfferActivity extends BaseActivity
		implements SwipeRefreshLayout.OnRefreshListener {

	SwipeRefreshLayout refreshLayout;
	ScrollView scrollView;
	Offer offer;

	private String offerId;
	/**
	 * Remembers the choice sent in respondToOffer, because handleInterestResponse needs it to set
	 * the offer's state.
	 */
	private boolean interested;

	private JsonHttpResponseHandler interestHandler = new OfferResponseHandler(this);
	private JsonHttpResponseHandler offerHandler = new OfferDataHandler(this);

	void handleInterestResponse(int statusCode, JSONObject error) {
		// Only 201 Created counts as accepted; any other code, including other success codes,
		// shows the generic error and keeps the screen open.
		if (statusCode == HttpStatus.SC_CREATED) {
			offer.setState(interested ? "interested" : "declined");
			finish();
		} else {
			showToast(R.string.generic_error);
		}
	}

	private void loadOffer(String offerId) {
		ApiClient.getInstance().fetchOffer(this, offerId, offerHandler);
	}

	/**
	 * Callers pass false when onResume will bind the status layout, and true when the offer
	 * arrives after onResume has already run.
	 */
	final void bindOffer(boolean bindStatus) {
		setTitle(offer.campaignName);

		// Immediately set banner height
		View offerContainer = findViewById(R.id.item_offer_container);
		ViewGroup.LayoutParams params = offerContainer.getLayoutParams();
		// The height is set to the screen width, making the banner area square, e.g. 1080 by 1080
		// pixels on a screen 1080 pixels wide, before the image arrives.
		params.height = getScreenWidth();

		// Load banner
		ImageView bannerView = (ImageView) findViewById(R.id.item_offer_banner);
		Picasso.with(this).load(offer.banner).into(bannerView);

		// Payout
		TextView payoutView = (TextView) findViewById(R.id.item_offer_payout);
		payoutView.setText(offer.totalPayout);

		// Name
		TextView nameView = (TextView) findViewById(R.id.item_offer_name);
		nameView.setText(offer.campaignName);

		ComponentDateLayout dateLayout = (ComponentDateLayout) findViewById(R.id.component_date);
		dateLayout.bindOffer(offer);

		// Status Views
		if (bindStatus) {
			OfferStatusLayout statusLayout = (OfferStatusLayout) findViewById(R.id.offer_status);
			statusLayout.bindOffer(offer);
		}

		// Brief
		CampaignBriefLayout componentBrief = (CampaignBriefLayout) findViewById(R.id.campaign_brief);
		componentBrief.loadBrief(offer.campaignId);
	}

	private void initViews() {
		setContentView(R.layout.activity_offer);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.offer_refresh);
		refreshLayout.setOnRefreshListener(this);

		scrollView = (ScrollView) findViewById(R.id.offer_scrollView);
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new OfferScrollListener(this));

		findViewById(R.id.item_offer_decline_button).setVisibility(View.GONE);
		findViewById(R.id.item_offer_button).setVisibility(View.GONE);
		findViewById(R.id.item_offer_your_offer).setVisibility(View.VISIBLE);
	}

	public void respondToOffer(boolean interested) {
		this.interested = interested;
		ApiClient.getInstance().respondToOffer(this, offer.id, interested, interestHandler);
	}

	@Override
	public void onRefresh() {
		loadOffer(offerId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		offerId = IntentExtras.getOfferKey(getIntent());
		offer = ApiResponseParser.getInstance().findOffer(offerId);

		initViews();

		// A cached offer is bound without its status views, which onResume binds right after; an
		// uncached one is fetched and bound in full by OfferDataHandler.
		if (offer != null) {
			bindOffer(false);
		} else {
			loadOffer(offerId);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show_chat, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.show_chat:
				Navigator.getInstance().openWithOffer(this, ChatActivity.class, offerId);
				break;
		}

		// The chat item opens the chat and still falls through to the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		refreshLayout.clearAnimation();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Status Views; an offer still loading is bound when it arrives
		OfferStatusLayout statusLayout = (OfferStatusLayout) findViewById(R.id.offer_status);
		if (offer != null) statusLayout.bindOffer(offer);

		super.onResume();
	}
}
