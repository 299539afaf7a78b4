package com.quadalin.iplus.ui.fragment;

import android.util.Log;

import com.d.a.a.q;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.ui.activity.SplashActivity;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Every callback casts to SplashActivity, so the fragment must be hosted there.
 */
class SignUpHandler extends q {
    final SignUpFragment fragment;

    SignUpHandler(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((SplashActivity) fragment.c()).showProgress(R.string.generic_loading);
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Log.d("SignUp", "sign up error: " + errorResponse);
        ((SplashActivity) fragment.c()).showToast(R.string.generic_error);
    }

    /**
     * The token is saved before onAuthenticated is called. Keep that order so the saved token
     * exists when it runs.
     */
    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Log.d("SignUp", "sign up success");
        SessionManager.getInstance()
                .saveAuthToken(fragment.c(), response);
        ((SplashActivity) fragment.c()).onAuthenticated();
    }

    @Override
    public void b() {
        ((SplashActivity) fragment.c()).hideProgress();
    }

}
