package com.solvefen.adpps.unity;

import android.content.Context;

import com.google.gson.Gson;
import com.solvefen.adpps.unity.settings.models.IParse;

import io.reactivex.Observable;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the ad list from the Parse Config of the app's Parse Server.
 */
public class AdRequester {
    private final IParse parse;

    public AdRequester(IParse parse) {
        this.parse = parse;
    }

    private static class Config {
        AdResponse params;
    }

    /** A failed request, or a config without params, ends in an error. */
    public Observable<AdResponse> request(Context context) {
        // Runs only when subscribed, on the subscriber's scheduler; a thrown exception or a null
        // result reaches onError in RxJava 2.
        return Observable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(parse.parse_server() + "/config").openConnection();
            connection.setRequestProperty("X-Parse-Application-Id", parse.parse_app_id());
            connection.setRequestProperty("X-Parse-Client-Key", parse.parse_client_key());
            // getInputStream throws for an HTTP error status, which then ends the stream in an
            // error.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                return new Gson().fromJson(reader, Config.class).params;
            } finally {
                // Runs after a failed read too, so the connection is released either way.
                connection.disconnect();
            }
        });
    }
}
