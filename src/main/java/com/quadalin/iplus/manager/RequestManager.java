/*
 * Sends HTTP requests through one shared async client, configured once with a timeout and fixed
 * platform headers. The public methods choose the verb and payload form and all route into
 * execute. Execute wraps the caller's handler in a ResponseHandler that logs each callback and
 * passes it on. An auth token header is added after login or session restore, and reset drops
 * every header, so requests made after reset carry no token. Each request is tagged with its
 * context, so cancelRequests can stop the requests started from one screen.
 */
package com.quadalin.iplus.manager;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.quadalin.iplus.model.HttpMethod;

import org.apache.http.entity.StringEntity;

public class RequestManager {

    private static RequestManager instance;
    private AsyncHttpClient httpClient = new AsyncHttpClient();

    private RequestManager() {
        this.httpClient.setLoggingEnabled(false);
        // The timeout is in milliseconds, so ten seconds.
        this.httpClient.setTimeout(10000);
        this.httpClient.addHeader("app_platform", "android");
        this.httpClient.addHeader("app_version", "1.0.3");
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * For POST and PUT, a non-null body takes precedence over params and is sent with mimeType as
     * the content type. GET and DELETE use params only and ignore body.
     */
    private void execute(Context context,
                         String url,
                         HttpMethod method,
                         RequestParams params,
                         StringEntity body,
                         String mimeType,
                         ResponseHandlerInterface responseHandler) {
        AsyncHttpResponseHandler jsonResponseHandler = new ResponseHandler(this, responseHandler);

        Log.d("RequestManager", "Url: " + url + " verb: " + method);
        Log.d("RequestManager", "RequestParams: " + params);

        switch (method) {
            case POST:
                if (body != null) {
                    httpClient.post(context, url, body, mimeType, jsonResponseHandler);
                } else {
                    httpClient.post(context, url, params, jsonResponseHandler);
                }
                break;
            case PUT:
                if (body != null) {
                    httpClient.put(context, url, body, mimeType, jsonResponseHandler);
                } else {
                    httpClient.put(context, url, params, jsonResponseHandler);
                }
                break;
            case GET:
                httpClient.get(context, url, params, jsonResponseHandler);
                break;
            case DELETE:
                // The null argument is the per-request header array, so only the client-wide
                // headers are sent.
                httpClient.delete(context, url, null, params, jsonResponseHandler);
                break;
        }
    }

    public void cancelRequests(Context context) {
        // Passing true allows requests that are already running to be interrupted.
        httpClient.cancelRequests(context, true);
    }

    public void getWithParams(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        execute(context, url, HttpMethod.GET, params, null, null, responseHandler);
    }

    public void get(Context context, String url, ResponseHandlerInterface responseHandler) {
        getWithParams(context, url, null, responseHandler);
    }

    public void postJson(Context context, String url, StringEntity json, ResponseHandlerInterface responseHandler) {
        execute(context, url, HttpMethod.POST, null, json, "application/json", responseHandler);
    }

    public void setAuthToken(String token) {
        httpClient.addHeader("token", token);
    }

    /**
     * Removing all headers also removes the two set in the constructor, which does not run again
     * for this shared instance.
     */
    public void reset() {
        httpClient.cancelAllRequests(true);
        httpClient.removeAllHeaders();
    }

    public void postWithParams(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        execute(context, url, HttpMethod.POST, params, null, null, responseHandler);
    }

    public void post(Context context, String url, ResponseHandlerInterface responseHandler) {
        // No params and no body are passed, so this sends an empty POST.
        execute(context, url, HttpMethod.POST, null, null, null, responseHandler);
    }

    public void putJson(Context context, String url, StringEntity json, ResponseHandlerInterface responseHandler) {
        execute(context, url, HttpMethod.PUT, null, json, "application/json", responseHandler);
    }

    public void putWithParams(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        execute(context, url, HttpMethod.PUT, params, null, null, responseHandler);
    }
}
