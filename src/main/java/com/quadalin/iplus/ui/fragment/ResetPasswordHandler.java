/*
 * Handles the reset request's callbacks for its ResetPasswordFragment. onStart shows a progress
 * indicator and onFinish hides it. A JSON error response gives a generic error toast. A success
 * response is judged only by its "message" field, which decides whether the user sees a
 * confirmation and leaves the screen.
 */
package com.quadalin.iplus.ui.fragment;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.ui.activity.BaseActivity;

import org.apache.http.Header;
import org.json.JSONObject;

class ResetPasswordHandler extends JsonHttpResponseHandler {
    final ResetPasswordFragment fragment;

    ResetPasswordHandler(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        ((BaseActivity) fragment.getActivity()).showProgress(R.string.generic_wait);
    }

    /**
     * Logs the body and status, then shows the same generic error toast whatever the server sent;
     * for example a 404 and a 500 look the same to the user.
     */
    @Override
    public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorBlob) {
        Log.d("ResetPassword", "password reset error: " + errorBlob + " code: " + status);
        ((BaseActivity) fragment.getActivity()).showToast(R.string.generic_error);
    }

    @Override
    public void onSuccess(int status, Header[] headers, JSONObject response) {
        Log.d("ResetPassword", "password reset success: " + response + " code: " + status);
        String message = response.optString("message");
        // optString never returns null, so a missing message safely falls through. Only this exact
        // value shows the confirmation and calls getFragmentManager().popBackStack().
        if (message.equals("check_email_for_reset_token")) {
            ((BaseActivity) fragment.getActivity()).showToast(R.string.reset_password_confirm);
            fragment.getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onFinish() {
        ((BaseActivity) fragment.getActivity()).hideProgress();
    }
}
