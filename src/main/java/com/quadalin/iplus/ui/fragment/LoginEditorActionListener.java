package com.quadalin.iplus.ui.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginFragment fragment;

    LoginEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Both key-down and key-up are consumed, but only key-down clicks, so one Enter press
        // triggers one login. The keyboard's labelled action comes with its id, KEYCODE_ENTER,
        // and no key event.
        if (actionId == EditorInfo.IME_NULL || actionId == KeyEvent.KEYCODE_ENTER) {
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                Log.d("morgan", "enter!");
                fragment.loginButton.performClick();
            }
            handled = true;
        }
        return handled;
    }
}
