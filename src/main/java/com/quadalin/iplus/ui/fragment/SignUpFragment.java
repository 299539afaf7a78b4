/*
 * Gathers the sign-up data and sends it. SignUpClickListener fills the five string fields from the
 * form and calls submit. submit packs them, together with the invitation PIN key from the
 * fragment's arguments, into an ordered list for ApiClient.signUp. SignUpHandler, created with the
 * fragment, handles the response.
 */
package com.quadalin.iplus.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.util.IntentExtras;

import java.util.ArrayList;
import java.util.List;

public class SignUpFragment extends BaseFragment {

    /**
     * Set by SignUpClickListener just before each submit.
     */
    String email, password, passwordConfirmation, firstName, lastName;

    private JsonHttpResponseHandler signUpHandler = new SignUpHandler(SignUpFragment.this);
    private Bundle arguments;

    final void submit() {
        // The order is positional: first name, last name, email, password, confirmation, then the
        // PIN key. ApiClient.signUp receives only this list, so reordering these lines changes
        // what is sent.
        List<String> params = new ArrayList<>();
        params.add(firstName);
        params.add(lastName);
        params.add(email);
        params.add(password);
        params.add(passwordConfirmation);
        params.add(IntentExtras.getPinKey(arguments));

        ApiClient.getInstance().signUp(getActivity(), params, signUpHandler);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                  ViewGroup viewGroup,
                  Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_sign_up, viewGroup, false);

        // arguments is set only here, so submit() relies on onCreateView() having run. The email field is
        // prefilled from "user_email".
        arguments = getArguments();

        EditText emailField = (EditText) rootView.findViewById(R.id.sign_up_email);
        // Fills the email field from the "user_email" argument.
        emailField.setText(arguments.getString("user_email"));

        rootView.findViewById(R.id.sign_up_button)
                .setOnClickListener(new SignUpClickListener(SignUpFragment.this, rootView));

        return rootView;
    }
}
