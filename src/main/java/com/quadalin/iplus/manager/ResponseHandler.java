/*
 * Adapts the client's callbacks to a caller's handler. Start, finish, success and failure are each
 * passed on through the wrapped handler's send methods with the same arguments, and success and
 * failure are logged first.
 */
package com.quadalin.iplus.manager;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;

class ResponseHandler extends AsyncHttpResponseHandler {

    final RequestManager manager;
    final ResponseHandlerInterface handler;

    ResponseHandler(RequestManager manager, ResponseHandlerInterface handler) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void onStart() {
        handler.sendStartMessage();
    }

    @Override
    public void onFinish() {
        handler.sendFinishMessage();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        Log.d("RequestManager", "Success: HTTP " + statusCode);
        handler.sendSuccessMessage(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String body = "null";
        if (responseBody != null) {
            body = new String(responseBody);
        }
        Log.d("RequestManager", "Failure: HTTP " + statusCode + ". Body: " + body);
        handler.sendFailureMessage(statusCode, headers, responseBody, error);
    }
}
