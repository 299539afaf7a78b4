/*
 * Opens the invitation PIN screen from the login screen by asking the hosting SplashActivity to
 * show a new InvitationFragment; the cast requires that host.
 */
package com.quadalin.iplus.ui.fragment;

import android.view.View;

import com.quadalin.iplus.ui.activity.SplashActivity;

class LoginPinClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginPinClickListener (LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((SplashActivity) fragment.getActivity()).showFragment(new InvitationFragment(), true);
    }
}
