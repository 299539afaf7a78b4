/*
 * Starts a login when the login button is clicked. Once the fragment's validateForm passes, it
 * sends the email and password text to ApiClient.login with the fragment's loginHandler, which
 * handles progress and the result.
 */
package com.quadalin.iplus.ui.fragment;

import android.view.View;

import com.quadalin.iplus.manager.ApiClient;

class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A failed check has already shown its own toast, so no request is sent.
        if (fragment.validateForm()) {
            String email = fragment.emailField.getText().toString();
            String password = fragment.passwordField.getText().toString();

            ApiClient.getInstance().login(fragment.getActivity(), email, password, fragment.loginHandler);
        }
    }

}
