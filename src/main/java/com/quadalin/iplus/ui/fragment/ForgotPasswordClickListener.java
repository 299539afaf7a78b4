/*
 * Opens the reset-password screen when the login screen's forgot-password link is tapped, by
 * asking the hosting SplashActivity to show a new ResetPasswordFragment; the cast requires that
 * host.
 */
package com.quadalin.iplus.ui.fragment;

import android.view.View;

import com.quadalin.iplus.ui.activity.SplashActivity;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((SplashActivity) fragment.getActivity())
                .showFragment(new ResetPasswordFragment(), true);
    }

}
