/*
 * Handles the login request's callbacks for the LoginFragment that owns it. onStart shows a
 * progress indicator and onFinish hides it. A JSON error body becomes a toast: the first entry of
 * its "errors" array, turned into a localized message for two known codes or shown as received. A
 * success shows a toast, stores the auth token from the response through SessionManager and tells
 * the hosting SplashActivity that the user is authenticated.
 */
package com.quadalin.iplus.ui.fragment;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.ui.activity.BaseActivity;
import com.quadalin.iplus.ui.activity.SplashActivity;

import org.apache.http.Header;
import org.json.JSONObject;

class LoginHandler extends JsonHttpResponseHandler {
    final LoginFragment fragment;

    LoginHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        ((BaseActivity) fragment.getActivity()).showProgress(R.string.generic_loading);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        // An error whose body is not JSON is only logged; no toast appears.
        Log.d("Login", "login error: " + responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        Log.d("Login", "login error: " + errorResponse);
        String errorResponseString;
        // A null body, a missing or empty "errors" array or a non-string first item throws here and
        // falls back to the generic message.
        try {
            errorResponseString = (String) errorResponse.getJSONArray("errors").get(0);
        } catch (Exception e) {
            errorResponseString = fragment.getString(R.string.something_went_wrong);
        }

        // For example {"errors":["account_not_found"]} shows the login_account_not_found text,
        // while an unknown code such as "locked" is shown as the raw string "locked".
        if (errorResponseString.equals("password_incorrect")) {
            errorResponseString = fragment.getString(R.string.login_password_incorrect);
        } else if (errorResponseString.equals("account_not_found")) {
            errorResponseString = fragment.getString(R.string.login_account_not_found);
        }

        Toast.makeText(fragment.getActivity(), errorResponseString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.d("Login", "login success");
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.login_successful), Toast.LENGTH_SHORT)
                .show();
        // The token is stored first, so it is already saved when onAuthenticated runs.
        SessionManager.getInstance()
                .saveAuthToken(fragment.getActivity(), response);
        ((SplashActivity) fragment.getActivity()).onAuthenticated();
    }

    @Override
    public void onFinish() {
        ((BaseActivity) fragment.getActivity()).hideProgress();
    }

}
