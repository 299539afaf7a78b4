/*
 * Builds the login screen and sends its actions to small listener classes. initViews, run from
 * onCreateView, finds the fields, fills the email from the "user_email" argument and attaches the
 * listeners. The button and the password field's Enter action both lead to LoginClickListener,
 * which checks the form with validateForm and sends the request that loginHandler answers. Two
 * links open the reset-password and PIN screens in the hosting SplashActivity. The listeners reach
 * the view fields through this fragment, and those fields are set only once the view has been
 * created.
 */
package com.quadalin.iplus.ui.fragment;

import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;

public class LoginFragment extends BaseFragment {

    View loginButton;
    EditText emailField, passwordField;

    /**
     * Created together with the fragment and reused for every login attempt.
     */
    JsonHttpResponseHandler loginHandler = new LoginHandler(LoginFragment.this);

    private void initViews(View rootView) {
        emailField = (EditText) rootView.findViewById(R.id.login_email);
        passwordField = (EditText) rootView.findViewById(R.id.login_password);
        loginButton = rootView.findViewById(R.id.login_button);

        Bundle args = getArguments();
        // With no arguments the email field keeps the text from the layout.
        if (args != null) emailField.setText(args.getString("user_email"));

        // Labels the keyboard's action key with the login text and gives it the id KEYCODE_ENTER,
        // which is the id LoginEditorActionListener checks for.
        passwordField.setImeActionLabel(getString(R.string.login_login), KeyEvent.KEYCODE_ENTER);

        loginButton.setOnClickListener(new LoginClickListener(LoginFragment.this));

        passwordField.setOnEditorActionListener(new LoginEditorActionListener(LoginFragment.this));

        rootView.findViewById(R.id.login_forgot_password)
                .setOnClickListener(new ForgotPasswordClickListener(LoginFragment.this));

        rootView.findViewById(R.id.login_pin)
                .setOnClickListener(new LoginPinClickListener(LoginFragment.this));
    }

    /**
     * Accepts only strings that match Android's EMAIL_ADDRESS pattern, so an empty string fails;
     * ResetPasswordClickListener uses it too.
     */
    protected static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The email is checked first, so when both fields are bad only the invalid-email toast
     * appears. Any non-empty password passes, with no trimming, so a single space counts as valid.
     */
    protected boolean validateForm() {
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        boolean isValid = false;
        if (!isValidEmail(email)) {
            Toast.makeText(getActivity(), getString(R.string.login_invalid_email), Toast.LENGTH_SHORT)
                    .show();
        } else if (password.length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.login_invalid_password), Toast.LENGTH_SHORT)
                    .show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                  ViewGroup viewGroup,
                  Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false);
        initViews(rootView);
        return rootView;
    }
}
