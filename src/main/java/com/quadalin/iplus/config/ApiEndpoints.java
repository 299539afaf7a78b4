package com.quadalin.iplus.config;

/**
 * Every request URL, built on one server URL. The app sets it where it starts, from the
 * "iplus.server" setting; without that setting it is the real service. The app's API, the Parse
 * push server and the Instagram URLs all follow it.
 */
public class ApiEndpoints {

    public static final String DEFAULT_SERVER = "https://app.example/";
    /**
     * Where the Instagram sign-in page sends its code; AccountsWebViewClient catches it.
     */
    public static final String INSTAGRAM_CALLBACK = "http://stage.app.example/auth/instagram/callback";

    public static String apiUrl;
    public static String parseUrl;
    public static String instagramUrl;
    /**
     * The user's active campaigns; ProfileFragment shows how many there are.
     */
    public static String activeCampaignsUrl;

    static {
        setServer(DEFAULT_SERVER);
    }

    /**
     * The server URL ends with "/".
     */
    public static void setServer(String server) {
        apiUrl = server + "api/";
        parseUrl = server + "parse/";
        instagramUrl = server + "instagram/";
        activeCampaignsUrl = apiUrl + "campaigns/active";
    }

    public static String sessionsUrl() {
        return apiUrl + "sessions";
    }

    public static String usersUrl() {
        return apiUrl + "users";
    }

    public static String userUrl() {
        return apiUrl + "users/me";
    }

    public static String passwordUrl() {
        return userUrl() + "/password";
    }

    public static String connectedAccountsUrl() {
        return userUrl() + "/connected_accounts";
    }

    public static String passwordResetUrl() {
        return apiUrl + "password_resets";
    }

    public static String invitationUrl(String token) {
        return apiUrl + "invitations/" + token;
    }

    public static String offersUrl() {
        return apiUrl + "offers";
    }

    public static String offerUrl(String offerId) {
        return offersUrl() + "/" + offerId;
    }

    public static String offerResponsesUrl(String offerId) {
        return offerUrl(offerId) + "/responses";
    }

    public static String offerComponentsUrl(String offerId) {
        return offerUrl(offerId) + "/components";
    }

    public static String messagesUrl(String offerId) {
        return offerUrl(offerId) + "/messages";
    }

    public static String campaignBriefUrl(String campaignId) {
        return apiUrl + "campaigns/" + campaignId + "/brief";
    }

    public static String activitiesUrl() {
        return apiUrl + "activities";
    }

    public static String paymentsUrl() {
        return apiUrl + "payments";
    }

    public static String uploadLinkUrl(String componentId) {
        return apiUrl + "components/" + componentId + "/upload_link";
    }

    public static String submissionUrl(String componentId) {
        return apiUrl + "components/" + componentId + "/submission";
    }

    public static String instagramAuthorizeUrl() {
        return instagramUrl + "oauth/authorize/?client_id=iplus&response_type=code&redirect_uri="
                + INSTAGRAM_CALLBACK;
    }

    public static String instagramTokenUrl() {
        return instagramUrl + "oauth/access_token";
    }

    public static String instagramMediaUrl(String username) {
        return instagramUrl + username + "/media/";
    }
}
