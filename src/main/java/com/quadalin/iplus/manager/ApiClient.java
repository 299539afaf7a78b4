/*
 * Wraps each server call in its own method. The method picks the URL from ApiEndpoints, packs the
 * form fields into RequestParams and hands the request to RequestManager along with the caller's
 * handler. Nothing here reads a response; only the handler passed in sees it. acceptTerms and
 * updateUser read the session user from SessionManager at call time, so changes must be written
 * into that User before calling them.
 */
package com.quadalin.iplus.manager;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.quadalin.iplus.config.ApiEndpoints;
import com.quadalin.iplus.model.UploadForm;
import com.quadalin.iplus.model.User;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * One method per server call. Each builds its URL from ApiEndpoints and sends it through
 * RequestManager, which adds the session token.
 */
public class ApiClient {

    /**
     * The single instance; the client keeps no other state, so sharing it is harmless.
     */
    private static ApiClient instance;

    private ApiClient() {
    }

    /**
     * Creates the instance on first use, then returns the same one each time.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Reads the arguments as alternating name and value pairs. For example, params("email", e,
     * "password", p) gives email=e and password=p. An odd count makes the last name reach past the
     * end of the array and throws ArrayIndexOutOfBoundsException.
     */
    private static RequestParams params(String... namesAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /**
     * Thin forwards to the RequestManager singleton, so each endpoint method below fits on one
     * line. GET sends no body; POST and PUT send the params.
     */
    private static void get(Context context, String url, ResponseHandlerInterface handler) {
        RequestManager.getInstance().get(context, url, handler);
    }

    private static void post(Context context, String url, RequestParams params,
                             ResponseHandlerInterface handler) {
        RequestManager.getInstance().postWithParams(context, url, params, handler);
    }

    private static void put(Context context, String url, RequestParams params,
                            ResponseHandlerInterface handler) {
        RequestManager.getInstance().putWithParams(context, url, params, handler);
    }

    /**
     * Posts the credentials to the sessions endpoint; reading the answer is left to the handler.
     */
    public void login(Context context, String email, String password, ResponseHandlerInterface handler) {
        post(context, ApiEndpoints.sessionsUrl(), params("email", email, "password", password), handler);
    }

    /**
     * The list holds first name, last name, email, password, confirmation and pin key, in that
     * order.
     */
    public void signUp(Context context, List<String> fields, ResponseHandlerInterface handler) {
        // Index 5 is sent under the name "pin". A list with fewer than six entries throws
        // IndexOutOfBoundsException before any request is made.
        post(context, ApiEndpoints.usersUrl(), params("first_name", fields.get(0),
                "last_name", fields.get(1), "email", fields.get(2), "password", fields.get(3),
                "password_confirmation", fields.get(4), "pin", fields.get(5)), handler);
    }

    public void resetPassword(Context context, String email, ResponseHandlerInterface handler) {
        post(context, ApiEndpoints.passwordResetUrl(), params("email", email), handler);
    }

    /**
     * The token is appended to the path exactly as given.
     */
    public void fetchInvitation(Context context, String token, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.invitationUrl(token), handler);
    }

    public void fetchUser(Context context, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.userUrl(), handler);
    }

    /**
     * Records the session user's agreement date.
     */
    public void acceptTerms(Context context, ResponseHandlerInterface handler) {
        // Only this one field is sent, so the agreement value must already be set on the session
        // user before the call.
        User user = SessionManager.getInstance().getUser();
        put(context, ApiEndpoints.userUrl(), params("iplus_terms_agreement", user.iplusTermsAgreement), handler);
    }

    /**
     * Sends the session user's profile fields.
     */
    public void updateUser(Context context, ResponseHandlerInterface handler) {
        User user = SessionManager.getInstance().getUser();
        // Sends just these five fields from the session user, so edits must be stored on that User
        // first. Fields not listed, such as email, are never sent from here.
        put(context, ApiEndpoints.userUrl(), params("first_name", user.firstName,
                "last_name", user.lastName, "gender", user.gender, "bio", user.bio,
                "location", user.location), handler);
    }

    public void changePassword(Context context, String currentPassword, String password,
                               String confirmation, ResponseHandlerInterface handler) {
        // All three values go to the server as given; no local check happens in this method.
        put(context, ApiEndpoints.passwordUrl(), params("current_password", currentPassword,
                "password", password, "password_confirmation", confirmation), handler);
    }

    public void fetchProviders(Context context, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.connectedAccountsUrl(), handler);
    }

    public void linkAccount(Context context, String provider, String token, String username,
                            ResponseHandlerInterface handler) {
        // AccountsActivity calls this with provider "instagram" and the token and username taken
        // from Instagram's token answer.
        post(context, ApiEndpoints.connectedAccountsUrl(),
                params("provider", provider, "token", token, "username", username), handler);
    }

    /**
     * Exchanges the code the Instagram sign-in page returned for an access token.
     */
    public void requestInstagramToken(Context context, String code, ResponseHandlerInterface handler) {
        // The redirect_uri must be the same one used by instagramAuthorizeUrl for the code
        // exchange to match, so both read INSTAGRAM_CALLBACK.
        post(context, ApiEndpoints.instagramTokenUrl(), params("client_id", "iplus",
                "grant_type", "authorization_code", "redirect_uri", ApiEndpoints.INSTAGRAM_CALLBACK,
                "code", code), handler);
    }

    public void fetchInstagramMedia(Context context, String username, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.instagramMediaUrl(username), handler);
    }

    public void fetchOffers(Context context, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.offersUrl(), handler);
    }

    public void fetchOffer(Context context, String offerId, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.offerUrl(offerId), handler);
    }

    /**
     * The server answers 201 once the response is recorded.
     */
    public void respondToOffer(Context context, String offerId, boolean interested,
                               ResponseHandlerInterface handler) {
        // The boolean travels as the text "true" or "false".
        post(context, ApiEndpoints.offerResponsesUrl(offerId),
                params("interested", String.valueOf(interested)), handler);
    }

    public void getOfferComponents(Context context, String offerId, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.offerComponentsUrl(offerId), handler);
    }

    public void getCampaignBrief(Context context, String campaignId, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.campaignBriefUrl(campaignId), handler);
    }

    public void fetchMessages(Context context, String offerId, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.messagesUrl(offerId), handler);
    }

    public void sendMessage(Context context, String offerId, String text, ResponseHandlerInterface handler) {
        // The text is sent under the field name "message_text".
        post(context, ApiEndpoints.messagesUrl(offerId), params("message_text", text), handler);
    }

    public void fetchNotifications(Context context, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.activitiesUrl(), handler);
    }

    public void fetchPayments(Context context, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.paymentsUrl(), handler);
    }

    public void fetchUploadLink(Context context, String componentId, ResponseHandlerInterface handler) {
        get(context, ApiEndpoints.uploadLinkUrl(componentId), handler);
    }

    /**
     * Posts the file with the form's signed fields to the form's url, which answers 204.
     */
    public void uploadFile(Context context, UploadForm form, File file,
                           ResponseHandlerInterface handler) throws FileNotFoundException {
        // The signed fields go in before the file. Adding a File to RequestParams throws
        // FileNotFoundException when the file cannot be found, and this method passes that on.
        RequestParams params = params("key", form.key, "AWSAccessKeyId", form.awsAccessKeyId,
                "policy", form.policy, "signature", form.signature);
        params.put("file", file);
        // The target is the full URL carried by the form, not an ApiEndpoints path.
        post(context, form.url, params, handler);
    }

    public void submitCaption(Context context, String componentId, String fileName, String caption,
                              ResponseHandlerInterface handler) {
        // Shares the submission URL with submitLink; this call sends a file name and caption
        // instead of a link.
        put(context, ApiEndpoints.submissionUrl(componentId),
                params("file_name", fileName, "submission_text", caption), handler);
    }

    public void submitLink(Context context, String componentId, String link,
                           ResponseHandlerInterface handler) {
        // Sends only submission_url; ComponentActivity uses it for the post link returned by the
        // Instagram screen.
        put(context, ApiEndpoints.submissionUrl(componentId), params("submission_url", link), handler);
    }
}
