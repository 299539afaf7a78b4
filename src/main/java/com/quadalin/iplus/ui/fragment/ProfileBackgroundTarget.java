package com.quadalin.iplus.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.b.a.d_2;
import com.e.a.aq;
import com.e.a.bi;

class ProfileBackgroundTarget implements bi {

	final ProfileFragment fragment;

	ProfileBackgroundTarget(ProfileFragment fragment) { this.fragment = fragment; }

	@Override
	public void a(Bitmap bitmap, aq from) {
		// Passes the loaded bitmap to d_2, calls a(5) and uses the result.
		d_2 blurTransform = new d_2(bitmap);
		blurTransform.a(5);
		BitmapDrawable background = new BitmapDrawable(fragment.getResources(), blurTransform.a());

		// Sets the background, not the image source. setBackground needs API 16 or higher.
		fragment.backgroundImage.setBackground(background);
	}

	/**
	 * On error the background keeps its previous drawable.
	 */
	@Override
	public void a(Drawable errorDrawable) {

	}

	@Override
	public void b(Drawable placeHolderDrawable) {

	}
}
