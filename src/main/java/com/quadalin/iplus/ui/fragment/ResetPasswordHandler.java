package com.quadalin.iplus.ui.fragment;

import android.util.Log;

import com.d.a.a.q;
import com.quadalin.iplus.R;
import com.quadalin.iplus.ui.activity.BaseActivity;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Drives progress and toasts for a reset request. Each cast assumes the fragment sits in a
 * BaseActivity.
 */
class ResetPasswordHandler extends q {
    final ResetPasswordFragment fragment;

    ResetPasswordHandler(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((BaseActivity) fragment.c()).showProgress(R.string.generic_wait);
    }

    @Override
    public void a(int status, Header[] headers, Throwable throwable, JSONObject errorBlob) {
        Log.d("ResetPassword", "password reset error: " + errorBlob + " code: " + status);
        ((BaseActivity) fragment.c()).showToast(R.string.generic_error);
    }

    @Override
    public void a(int status, Header[] headers, JSONObject response) {
        Log.d("ResetPassword", "password reset success: " + response + " code: " + status);
        String message = response.optString("message");
        // optString never returns null, so a missing message safely falls through. Only this exact
        // value shows the confirmation and calls e().c().
        if (message.equals("check_email_for_reset_token")) {
            ((BaseActivity) fragment.c()).showToast(R.string.reset_password_confirm);
            fragment.e().c();
        }
    }

    @Override
    public void b() {
        ((BaseActivity) fragment.c()).hideProgress();
    }
}
