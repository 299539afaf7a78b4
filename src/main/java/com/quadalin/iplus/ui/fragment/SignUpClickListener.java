/*
 * On click, copies the text of the five sign-up fields, found in the root view it was given, into
 * the SignUpFragment's fields, and then calls submit. submit reads those fields directly, so they
 * must all be set before it runs.
 */
package com.quadalin.iplus.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.quadalin.iplus.R;

class SignUpClickListener implements View.OnClickListener {
    final SignUpFragment fragment;
    final View view;

    SignUpClickListener(SignUpFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Values are taken as typed, with no checks here; an empty field is passed on as an empty
        // string.
        fragment.firstName = ((EditText) this.view.findViewById(R.id.sign_up_first_name))
                .getText().toString();

        fragment.lastName = ((EditText) this.view.findViewById(R.id.sign_up_last_name))
                .getText().toString();

        fragment.email = ((EditText) this.view.findViewById(R.id.sign_up_email))
                .getText().toString();

        fragment.password = ((EditText) this.view.findViewById(R.id.sign_up_password))
                .getText().toString();

        fragment.passwordConfirmation = ((EditText) this.view.findViewById(R.id.sign_up_password_confirmation))
                .getText().toString();

        fragment.submit();
    }
}
