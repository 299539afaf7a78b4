package com.quadalin.iplus.manager;

import android.content.Context;
import android.util.Log;

import com.d.a.a.ad;
import com.d.a.a.ah;
import com.quadalin.iplus.model.HttpMethod;

import org.apache.http.entity.StringEntity;

/**
 * Single shared client for every request. The handler each caller passes in is wrapped so results
 * are logged first.
 */
public class RequestManager {

    private static RequestManager instance;
    private com.d.a.a.a_2 httpClient = new com.d.a.a.a_2();

    private RequestManager() {
        this.httpClient.a(false);
        this.httpClient.a(10000);
        this.httpClient.a("app_platform", "android");
        this.httpClient.a("app_version", "1.0.3");
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    private void execute(Context context,
                         String url,
                         HttpMethod method,
                         ad params,
                         StringEntity body,
                         String mimeType,
                         ah responseHandler) {
        com.d.a.a.h jsonResponseHandler = new ResponseHandler(this, responseHandler);

        // Logged at debug level for every request, including all params.
        Log.d("RequestManager", "Url: " + url + " verb: " + method);
        Log.d("RequestManager", "RequestParams: " + params);

        // For POST and PUT, a body takes precedence, and params are then not sent. GET and DELETE
        // ignore the body and mime type. A method not listed here sends nothing, and a null method
        // throws.
        switch (method) {
            case POST:
                if (body != null) {
                    httpClient.a(context, url, body, mimeType, jsonResponseHandler);
                } else {
                    httpClient.b(context, url, params, jsonResponseHandler);
                }
                break;
            case PUT:
                if (body != null) {
                    httpClient.b(context, url, body, mimeType, jsonResponseHandler);
                } else {
                    httpClient.c(context, url, params, jsonResponseHandler);
                }
                break;
            case GET:
                httpClient.a(context, url, params, jsonResponseHandler);
                break;
            case DELETE:
                httpClient.a(context, url, null, params, jsonResponseHandler);
                break;
        }
    }

    public void cancelRequests(Context context) {
        httpClient.a(context, true);
    }

    public void getWithParams(Context context, String url, ad params, ah responseHandler) {
        execute(context, url, HttpMethod.GET, params, null, null, responseHandler);
    }

    public void get(Context context, String url, ah responseHandler) {
        getWithParams(context, url, null, responseHandler);
    }

    /**
     * The body is always sent as "application/json" and replaces any params.
     */
    public void postJson(Context context, String url, StringEntity json, ah responseHandler) {
        execute(context, url, HttpMethod.POST, null, json, "application/json", responseHandler);
    }

    public void setAuthToken(String token) {
        httpClient.a("token", token);
    }

    public void reset() {
        httpClient.b(true);
        httpClient.b();
    }

    public void postWithParams(Context context, String url, ad params, ah responseHandler) {
        execute(context, url, HttpMethod.POST, params, null, null, responseHandler);
    }

    /**
     * Sends neither params nor a body.
     */
    public void post(Context context, String url, ah responseHandler) {
        execute(context, url, HttpMethod.POST, null, null, null, responseHandler);
    }

    public void putJson(Context context, String url, StringEntity json, ah responseHandler) {
        execute(context, url, HttpMethod.PUT, null, json, "application/json", responseHandler);
    }

    public void putWithParams(Context context, String url, ad params, ah responseHandler) {
        execute(context, url, HttpMethod.PUT, params, null, null, responseHandler);
    }
}
