/*
 * Only inflates the payments layout; no logic or listeners are attached here.
 */
package com.quadalin.iplus.ui.activity;

import android.os.Bundle;

import com.quadalin.iplus.R;

public class PaymentsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_payments);
	}
}
