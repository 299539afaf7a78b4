/*
 * Receives the avatar bitmap Picasso loads for the profile screen and turns it into the backdrop.
 * The bitmap is passed to a new d_2, a(5) is called on it, and the bitmap returned by a() is
 * wrapped in a BitmapDrawable set as the background image's background. Failure and the
 * placeholder stage do nothing, so the backdrop keeps its layout state.
 */
package com.quadalin.iplus.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.b.a.d_2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ProfileBackgroundTarget implements Target {

	final ProfileFragment fragment;

	ProfileBackgroundTarget(ProfileFragment fragment) { this.fragment = fragment; }

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		d_2 blurTransform = new d_2(bitmap);
		blurTransform.a(5);
		BitmapDrawable background = new BitmapDrawable(fragment.getResources(), blurTransform.a());

		fragment.backgroundImage.setBackground(background);
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {

	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {

	}
}
