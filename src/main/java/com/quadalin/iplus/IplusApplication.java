package com.quadalin.iplus;

import android.app.Application;

import com.parse.Parse;
import com.quadalin.iplus.config.ApiEndpoints;

/**
 * Points the app at its server, taken from the "iplus.server" setting (the real service when
 * unset), and initializes Parse there before SessionManager subscribes push channels.
 */
public class IplusApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ApiEndpoints.setServer(System.getProperty("iplus.server", ApiEndpoints.DEFAULT_SERVER));
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId("iplus")
                .server(ApiEndpoints.parseUrl)
                .build());
    }
}
