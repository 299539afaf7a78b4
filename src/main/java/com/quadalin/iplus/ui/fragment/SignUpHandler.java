/*
 * Handles the sign-up request's callbacks for the SignUpFragment. onStart shows a progress
 * indicator and onFinish hides it, both through the hosting SplashActivity. A JSON error response
 * gives a generic error toast. On success the auth token from the response is saved through
 * SessionManager, and then SplashActivity.onAuthenticated is called.
 */
package com.quadalin.iplus.ui.fragment;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.ui.activity.SplashActivity;

import org.apache.http.Header;
import org.json.JSONObject;

class SignUpHandler extends JsonHttpResponseHandler {
    final SignUpFragment fragment;

    SignUpHandler(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every callback casts the host to SplashActivity, so the fragment must be shown by that
     * activity.
     */
    @Override
    public void onStart() {
        ((SplashActivity) fragment.getActivity()).showProgress(R.string.generic_loading);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Log.d("SignUp", "sign up error: " + errorResponse);
        ((SplashActivity) fragment.getActivity()).showToast(R.string.generic_error);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.d("SignUp", "sign up success");
        // Unlike the login path, success shows no toast; the token is saved first, so it is stored
        // by the time onAuthenticated runs.
        SessionManager.getInstance()
                .saveAuthToken(fragment.getActivity(), response);
        ((SplashActivity) fragment.getActivity()).onAuthenticated();
    }

    @Override
    public void onFinish() {
        ((SplashActivity) fragment.getActivity()).hideProgress();
    }

}
