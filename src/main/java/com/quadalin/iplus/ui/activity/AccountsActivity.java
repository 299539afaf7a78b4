package com.quadalin.iplus.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.config.ApiEndpoints;
import com.quadalin.iplus.manager.ApiClient;

import org.json.JSONObject;

/**
 * Links an Instagram account: the sign-in page's callback code is exchanged for a token, which is
 * then stored with the user's connected accounts.
 */
public class AccountsActivity extends BaseActivity {

	private JsonHttpResponseHandler tokenHandler = new AccountsTokenHandler(this);
	private JsonHttpResponseHandler linkHandler = new AccountsTokenUploadHandler(this);

	void requestToken(String code) {
		ApiClient.getInstance().requestInstagramToken(this, code, tokenHandler);
	}

	/**
	 * Takes Instagram's token answer: "access_token" and the "user" it belongs to.
	 */
	void linkAccount(JSONObject token) {
		ApiClient.getInstance().linkAccount(this, "instagram", token.optString("access_token"),
				token.optJSONObject("user").optString("username"), linkHandler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_accounts);

		WebView webView = (WebView) findViewById(R.id.accounts_webview);
		webView.setWebViewClient(new AccountsWebViewClient(this));
		webView.loadUrl(ApiEndpoints.instagramAuthorizeUrl());
	}
}
