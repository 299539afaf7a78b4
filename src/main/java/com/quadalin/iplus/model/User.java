/*
 * Models a user profile. The constructor runs fromJson, which reads account fields from the top
 * level and avatar, bio and location from a nested profile object, and derives userKey from the
 * id. parseConnectedAccounts fills connected accounts separately into a map that hasInstagram and
 * getInstagramUsername read. setTermsAgreementNow stamps the terms agreement with the current
 * timestamp.
 */
package com.quadalin.iplus.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.quadalin.iplus.util.DateUtils;
import com.quadalin.iplus.util.StringUtil;

public class User {

    /**
     * A raw map from provider name to Credentials, which fromJson leaves untouched.
     */
    public Map connectedAccounts = new HashMap();
    public String avatarMediumUrl;
    public String avatarSmallUrl;
    public String bio;
    public String birthDate;
    public String email;
    public String firstName;
    public String gender;
    public String id;
    public String iplusTermsAgreement;
    public String lastName;
    public String location;
    public boolean mustAcceptTerms;
    public String userKey;

    public User(JSONObject json) {
        fromJson(json);
    }

    // Connected accounts are keyed by their provider name
    public void parseConnectedAccounts(JSONArray json) {

        int len = json.length();

        // A later entry with the same provider replaces an earlier one in the map.
        for(int i = 0; i < len; i++) {

            // optJSONObject returns null for an element that is not an object, and the next line
            // then throws.
            JSONObject connectedAccount = json.optJSONObject(i);
            connectedAccounts.put(connectedAccount.optString("provider"), new Credentials(connectedAccount));
        }
    }

    public void fromJson(JSONObject jsonObject) {

        id = StringUtil.optNonEmptyString(jsonObject, "id");
        // For id "42" this gives "user_42".
        userKey =  "user_" + id;
        birthDate = StringUtil.optNonEmptyString(jsonObject, "birth_date");
        email = StringUtil.optNonEmptyString(jsonObject, "email");
        firstName = StringUtil.optNonEmptyString(jsonObject, "first_name");
        lastName = StringUtil.optNonEmptyString(jsonObject, "last_name");
        gender = StringUtil.optNonEmptyString(jsonObject, "gender");
        // Defaults to false when the key is absent.
        mustAcceptTerms = jsonObject.optBoolean("must_accept_terms", false);
        iplusTermsAgreement = StringUtil.optNonEmptyString(jsonObject, "iplus_terms_agreement");

        JSONObject profile = jsonObject.optJSONObject("profile");
        avatarSmallUrl = StringUtil.optNonEmptyString(profile, "small_avatar_url");
        avatarMediumUrl = StringUtil.optNonEmptyString(profile, "medium_avatar_url");
        bio = StringUtil.optNonEmptyString(profile, "bio");
        location = StringUtil.optNonEmptyString(profile, "location");
    }

    public boolean hasInstagram() {
        return connectedAccounts.containsKey("instagram");
    }

    public String getInstagramUsername() {

        // get returns null when no "instagram" entry exists; hasInstagram reports whether one
        // does.
        Credentials credentials = (Credentials) connectedAccounts.get("instagram");

        return credentials.username;
    }

    public void setTermsAgreementNow() {
        iplusTermsAgreement = DateUtils.currentTimestamp();
    }
}
