/*
 * Builds the profile screen from the signed-in user held by SessionManager and from three server
 * requests. Picasso loads the avatar twice: once circled into the avatar view, and once into
 * ProfileBackgroundTarget for the backdrop. Name, bio and location are filled in only when
 * present. The view then starts the providers, active-campaigns and payments requests, whose
 * handlers such as CampaignCountResponseHandler and ProviderResponseHandler write into
 * package-visible fields here, so those fields are assigned before the requests start.
 */
package com.quadalin.iplus.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.quadalin.iplus.R;
import com.quadalin.iplus.config.ApiEndpoints;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.manager.RequestManager;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.model.User;
import com.quadalin.iplus.util.CircleTransform;

public class ProfileFragment extends BaseFragment
		implements SwipeRefreshLayout.OnRefreshListener {

	TextView activeCampaignsView;
	TextView paymentsTotalView;
	private ImageView twitterIcon;
	private ImageView youtubeIcon;
	ImageView instagramIcon;
	ImageView backgroundImage;

	/**
	 * The background target is kept in a field, so one instance serves the fragment for its whole
	 * life. Its request is cancelled with the view, as the target needs the fragment attached.
	 */
	private Target backgroundTarget = new ProfileBackgroundTarget(this);
	/**
	 * Each response has its own handler, created with the fragment and reused for its lifetime.
	 */
	private JsonHttpResponseHandler providerHandler = new ProviderResponseHandler(this);
	private JsonHttpResponseHandler campaignCountHandler = new CampaignCountResponseHandler(this);
	private JsonHttpResponseHandler paymentsHandler = new ProfilePaymentsHandler(this);

	/**
	 * Set by ProviderResponseHandler from the first provider entry; an empty value leaves the
	 * Instagram icon in its layout state.
	 */
	String provider;

	public ProfileFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profile, container, false);
		backgroundImage = (ImageView) view.findViewById(R.id.profile_backgroundimage);

		getActivity().setTitle(getString(R.string.drawer_profile));

		// user is read without a null check, so a signed-in session must exist before this screen
		// opens.
		User user = SessionManager.getInstance().getUser();
		ImageView avatarView = (ImageView) view.findViewById(R.id.profile_avatar);

		Picasso.with(getActivity())
				.load(user.avatarMediumUrl)
				.transform(new CircleTransform())
				.into(avatarView);

		Picasso.with(getActivity())
				.load(user.avatarMediumUrl)
				.into(backgroundTarget);

		twitterIcon = (ImageView) view.findViewById(R.id.profile_twitter);
		youtubeIcon = (ImageView) view.findViewById(R.id.profile_youtube);
		instagramIcon = (ImageView) view.findViewById(R.id.profile_instagram);
		activeCampaignsView = (TextView) view.findViewById(R.id.profile_activecampaigns);
		paymentsTotalView = (TextView) view.findViewById(R.id.profile_paymentstotal);

		// The full name is shown only when both parts are non-empty; a first name with an empty
		// last name leaves the name view as laid out.
		if (user.firstName != null && user.firstName.length() > 0 && user.lastName != null && user.lastName.length() > 0) {
			TextView nameView = (TextView) view.findViewById(R.id.profile_name);
			nameView.setText(user.firstName + " " + user.lastName);
		}

		if (user.bio != null && user.bio.length() > 0) {
			TextView bioView = (TextView) view.findViewById(R.id.profile_bio);
			bioView.setText(user.bio);
		}

		if (user.location != null && user.location.length() > 0) {
			TextView locationView = (TextView) view.findViewById(R.id.profile_location);
			locationView.setText(user.location);
		}

		// The three requests start together and may finish in any order; the campaign and provider
		// handlers each touch only their own views.
		ApiClient.getInstance().fetchProviders(getActivity(), providerHandler);
		RequestManager.getInstance().get(getActivity(), ApiEndpoints.activeCampaignsUrl, campaignCountHandler);
		RequestManager.getInstance().get(getActivity(), ApiEndpoints.paymentsUrl(), paymentsHandler);

		view.findViewById(R.id.profile_editbutton).setOnClickListener(
				new EditProfileClickListener(this));

		return view;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// Cancelling by target works because this is the same backgroundTarget instance that was
		// passed to into() above.
		Picasso.with(getActivity()).cancelRequest(backgroundTarget);
		super.onDestroyView();
	}
}
