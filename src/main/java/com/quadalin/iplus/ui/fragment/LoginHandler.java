package com.quadalin.iplus.ui.fragment;

import android.util.Log;
import android.widget.Toast;

import com.d.a.a.q;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.ui.activity.BaseActivity;
import com.quadalin.iplus.ui.activity.SplashActivity;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Shows progress around a login and turns JSON failures into toasts. On success it saves the
 * token, then calls onAuthenticated.
 */
class LoginHandler extends q {
    final LoginFragment fragment;

    LoginHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((BaseActivity) fragment.c()).showProgress(R.string.generic_loading);
    }

    /**
     * Plain-text error bodies are only logged; no toast is shown for them.
     */
    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable error) {
        Log.d("Login", "login error: " + responseString);
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        Log.d("Login", "login error: " + errorResponse);
        String errorResponseString;
        // A null body, a missing "errors" array or a non-string first item throws here and falls
        // back to the generic message.
        try {
            errorResponseString = (String) errorResponse.getJSONArray("errors").opt(0);
        } catch (Exception e) {
            errorResponseString = fragment.a(R.string.something_went_wrong);
        }

        // Only these two codes are translated to local strings. Any other string is shown as
        // received.
        if (errorResponseString.equals("password_incorrect")) {
            errorResponseString = fragment.a(R.string.login_password_incorrect);
        } else if (errorResponseString.equals("account_not_found")) {
            errorResponseString = fragment.a(R.string.login_account_not_found);
        }

        Toast.makeText(fragment.c(), errorResponseString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Log.d("Login", "login success");
        Toast.makeText(fragment.c(), fragment.a(R.string.login_successful), Toast.LENGTH_SHORT)
                .show();
        // The token is saved before onAuthenticated runs. Keep this order.
        SessionManager.getInstance()
                .saveAuthToken(fragment.c(), response);
        ((SplashActivity) fragment.c()).onAuthenticated();
    }

    @Override
    public void b() {
        ((BaseActivity) fragment.c()).hideProgress();
    }

}
