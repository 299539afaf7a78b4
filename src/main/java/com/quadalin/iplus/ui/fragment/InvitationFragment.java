/*
 * Shows the invitation screen. It inflates the layout and wires the submit button to an
 * InvitationClickListener that holds the PIN field and hands the typed PIN to the hosting
 * SplashActivity.
 */
package com.quadalin.iplus.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quadalin.iplus.R;

public class InvitationFragment extends BaseFragment {

    public InvitationFragment() {}

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                  ViewGroup viewGroup,
                  Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_invitation, viewGroup, false);
        EditText pinField = (EditText) rootView.findViewById(R.id.invitation_pin);

        // The listener gets the field, not its text, so whatever is typed before the button is
        // pressed is what gets submitted.
        rootView.findViewById(R.id.invitation_button)
                .setOnClickListener(new InvitationClickListener(InvitationFragment.this, pinField));

        return rootView;
    }
}
