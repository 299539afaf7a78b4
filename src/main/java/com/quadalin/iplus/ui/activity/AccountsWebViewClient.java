package com.quadalin.iplus.ui.activity;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadalin.iplus.config.ApiEndpoints;

class AccountsWebViewClient extends WebViewClient {

	final AccountsActivity activity;
	
	AccountsWebViewClient(AccountsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean retVal = false;

        // Log only the part before the first parameter value
        Log.d("Accounts", "url: " + url.split("=")[0]);

        if (url.startsWith(ApiEndpoints.INSTAGRAM_CALLBACK)) {

            activity.requestToken(url.split("=")[1]);
            retVal = true;
        }

        return retVal;

    }
}
