package com.quadalin.iplus.manager;

import android.util.Log;

import com.d.a.a.ah;
import com.d.a.a.h;

import org.apache.http.Header;

/**
 * Forwards every callback to the wrapped handler unchanged, adding debug logs for success and
 * failure.
 */
class ResponseHandler extends h {

    final RequestManager manager;
    final ah handler;

    ResponseHandler(RequestManager manager, ah handler) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void a() {
        handler.f();
    }

    @Override
    public void b() {
        handler.g();
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] response) {
        Log.d("RequestManager", "Success: HTTP " + statusCode);
        handler.b(statusCode, headers, response);
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A missing body is logged as the text "null". The null array itself is still passed on.
        String body = "null";
        if (responseBody != null) {
            // Decoded with the platform default charset, for logging only.
            body = new String(responseBody);
        }
        Log.d("RequestManager", "Failure: HTTP " + statusCode + ". Body: " + body);
        handler.b(statusCode, headers, responseBody, error);
    }
}
