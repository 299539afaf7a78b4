/*
 * Submits the invitation PIN: on click it reads the PIN field's current text and passes it as
 * typed, empty or not, to the hosting SplashActivity's submitPin.
 */
package com.quadalin.iplus.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.quadalin.iplus.ui.activity.SplashActivity;

class InvitationClickListener implements View.OnClickListener {
    final InvitationFragment fragment;
    /**
     * The field itself is kept rather than its text, so the value is read only at click time.
     */
    final EditText pinField;

    InvitationClickListener(InvitationFragment fragment, EditText pinField) {
        this.fragment = fragment;
        this.pinField = pinField;
    }

    @Override
    public void onClick(View view) {
        ((SplashActivity) fragment.getActivity()).submitPin(pinField.getText().toString());
    }

}
