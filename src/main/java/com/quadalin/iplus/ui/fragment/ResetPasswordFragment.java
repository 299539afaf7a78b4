/*
 * Builds the reset-password screen and wires its button to a ResetPasswordClickListener that holds
 * this fragment and the email field. That listener checks the email and sends the request with
 * resetHandler, a ResetPasswordHandler created with the fragment and reused for every attempt.
 */
package com.quadalin.iplus.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;

public class ResetPasswordFragment extends BaseFragment {

    /**
     * Holds this fragment so its callbacks can reach the hosting activity and the fragment
     * manager.
     */
    JsonHttpResponseHandler resetHandler = new ResetPasswordHandler(ResetPasswordFragment.this);

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                  ViewGroup viewGroup,
                  Bundle savedInstanceState) {
        View rootView =
                layoutInflater.inflate(R.layout.fragment_reset_password, viewGroup, false);

        final EditText emailField = (EditText) rootView.findViewById(R.id.reset_password_email);

        rootView.findViewById(R.id.reset_password_button)
                .setOnClickListener(new ResetPasswordClickListener(this, emailField));

        return rootView;
    }

}
