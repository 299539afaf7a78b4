/*
 * Checks the reset form on click. The email is tested with LoginFragment's isValidEmail: an
 * invalid one shows the invalid-email toast, and a valid one is sent to ApiClient.resetPassword
 * with the fragment's resetHandler.
 */
package com.quadalin.iplus.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;

class ResetPasswordClickListener implements View.OnClickListener {
    final ResetPasswordFragment fragment;
    final EditText emailField;

    ResetPasswordClickListener(ResetPasswordFragment fragment, EditText emailField) {
        this.fragment = fragment;
        this.emailField = emailField;
    }

    @Override
    public void onClick(View view) {
        // Read at click time from the field passed in when the listener was built, so the latest
        // typed text is used.
        String email = emailField.getText().toString();

        if (!LoginFragment.isValidEmail(email)) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.login_invalid_email), Toast.LENGTH_SHORT)
                    .show();
        } else {
            ApiClient.getInstance().resetPassword(fragment.getActivity(), email, fragment.resetHandler);
        }
    }
}
