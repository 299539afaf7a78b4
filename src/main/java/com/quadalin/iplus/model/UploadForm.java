/*
 * Reads an upload form from JSON: the target url from the top level, and the signature, policy,
 * key and AWSAccessKeyId values from its nested fields object.
 */
package com.quadalin.iplus.model;

import org.json.JSONObject;

import com.quadalin.iplus.util.StringUtil;

public class UploadForm {

    public String awsAccessKeyId;
    public String key;
    public String policy;
    public String signature;
    public String url;

    public UploadForm(JSONObject json) {

        url = StringUtil.optNonEmptyString(json, "url");
        // optJSONObject returns null when fields is absent.
        JSONObject fields = json.optJSONObject("fields");
        signature = StringUtil.optNonEmptyString(fields, "signature");
        policy = StringUtil.optNonEmptyString(fields, "policy");
        key = StringUtil.optNonEmptyString(fields, "key");
        awsAccessKeyId = StringUtil.optNonEmptyString(fields, "AWSAccessKeyId");

    }
}
