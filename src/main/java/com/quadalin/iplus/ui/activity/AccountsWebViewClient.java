package com.quadalin.iplus.ui.activity;

import android.net.Uri;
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

            // A refusal comes back with "error" instead of "code"
            String code = Uri.parse(url).getQueryParameter("code");
            if (code != null) activity.requestToken(code);
            retVal = true;
        }

        return retVal;

    }
}
