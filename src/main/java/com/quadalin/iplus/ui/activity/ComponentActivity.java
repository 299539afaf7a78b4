/*
 * Looks up the component from the parser's cache using the id in its intent. It then fills the
 * state and info texts from the component's state and sets up the next-step button, the submission
 * view, and the payments and share buttons. Each click goes to a small listener that holds this
 * activity. The link returned by the Instagram screen is submitted, and ComponentUploadHandler
 * receives the server's answer.
 */
package com.quadalin.iplus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.model.Component;
import com.quadalin.iplus.model.ComponentState;
import com.quadalin.iplus.ui.component.ComponentLayout;
import com.quadalin.iplus.util.IntentExtras;

/**
 * One offer component: its state, what to do next and the submission so far. The Instagram screen
 * answers request 3000 with result 3001 and the chosen post's "link", which is submitted here.
 */
public class ComponentActivity extends BaseActivity {

	Component component;

	private JsonHttpResponseHandler uploadHandler = new ComponentUploadHandler(this);

	void shareComponent() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Shares the submission URL as plain text; the chooser is titled with the component's
		// title.
		intent.putExtra(Intent.EXTRA_TEXT, component.submissionUrl);
		Navigator.getInstance().startIntent(this, Intent.createChooser(intent, component.title));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both codes must match before data is read. A cancelled pick or a different request falls
		// through untouched.
		if (requestCode == 3000 && resultCode == 3001) {
			ApiClient.getInstance().submitLink(this, component.id, data.getStringExtra("link"), uploadHandler);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_component);
		// The component must have been parsed since the last clear(); otherwise findComponent
		// returns null.
		component = ApiResponseParser.getInstance().findComponent(IntentExtras.getComponentKey(getIntent()));
		setTitle(component.title);

		((TextView) findViewById(R.id.component_state)).setText(component.state.labelResId);
		((TextView) findViewById(R.id.component_info)).setText(component.state.infoResId);

		// Only some states have a next step: publishing picks the Instagram post, the others upload
		TextView nextButton = (TextView) findViewById(R.id.component_next);
		// A nextResId of 0 marks a state with no next step. Among the states that have one,
		// PUBLISH gets the accounts listener and every other state gets the upload listener.
		if (component.state.nextResId != 0) {
			nextButton.setText(component.state.nextResId);
			nextButton.setOnClickListener(component.state == ComponentState.PUBLISH
					? new ComponentAccountsClickListener(this) : new ComponentUploadButtonListener(this));
		} else {
			nextButton.setVisibility(TextView.GONE);
		}

		ComponentLayout submission = (ComponentLayout) findViewById(R.id.component_submission);
		submission.bindComponent(component);
		submission.setOnClickListener(new ComponentUploadClickListener(this));

		findViewById(R.id.component_payments).setOnClickListener(new ComponentPaymentsClickListener(this));
		findViewById(R.id.component_share).setOnClickListener(new ComponentShareClickListener(this));
	}
}
