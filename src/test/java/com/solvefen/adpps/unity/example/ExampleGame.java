/*
 * An example Application that doubles as the library's configuration. By implementing IParse,
 * ITapjoyOut and IAdmob it supplies the Parse Server, keys and banner id that ConfigHelper reads
 * from the application context. It also publishes the ad list to that same server's config
 * endpoint. Its listener records interstitial events so that tests can compare them.
 */
package com.solvefen.adpps.unity.example;

import android.app.Application;

import com.solvefen.adpps.unity.Identity.InterstitialListener;
import com.solvefen.adpps.unity.settings.models.IAdmob;
import com.solvefen.adpps.unity.settings.models.IParse;
import com.solvefen.adpps.unity.settings.models.ITapjoyOut;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The example game's Application, which hands the library its settings. */
public class ExampleGame extends Application implements IParse, ITapjoyOut, IAdmob {
    /**
     * Both publishAdList and AdRequester append "/config" to this, so they read and write the same
     * Parse Config.
     */
    private static final String SERVER = "http://127.0.0.1:1337/parse";

    @Override public String parse_server() { return SERVER; }
    /**
     * Must match the application id header sent in publishAdList, or the reads and writes go to
     * different apps.
     */
    @Override public String parse_app_id() { return "adpps"; }
    @Override public String parse_client_key() { return "client"; }
    @Override public String tapjoy_sdk_key_out() { return "example-tapjoy-key"; }
    @Override public String admob_banner_id() { return "example-banner"; }

    /** Sets the ad list (JSON written with single quotes) with the master key, as an admin does. */
    public static void publishAdList(String params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + "/config").openConnection();
        // In the Parse REST API, a PUT to /config with the master key sets the config's params.
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("X-Parse-Application-Id", "adpps");
        connection.setRequestProperty("X-Parse-Master-Key", "master");
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            // Wraps the list under "params" and turns every single quote into a double quote, so
            // "{'a':1}" is sent as {"params":{"a":1}}. Values therefore cannot contain
            // apostrophes.
            out.write(("{'params':" + params + "}").replace('\'', '"').getBytes("UTF-8"));
        }
        // getResponseCode waits for the reply; any status other than 200 throws, so a caller never
        // goes on with an old list.
        if (connection.getResponseCode() != 200) throw new IOException("Parse Config: HTTP " + connection.getResponseCode());
    }

    /** The example game's interstitial listener: prints each event and keeps it. */
    public static class GameListener implements InterstitialListener {
        /**
         * Kept in arrival order. onAdError records only the id, so an empty id gives "error " with
         * a trailing space.
         */
        public final List<String> events = new ArrayList<>();

        private void add(String event) {
            System.out.println("interstitial: " + event);
            events.add(event);
        }

        @Override public void onAdLoaded(String id) { add("loaded " + id); }
        @Override public void onAdShow(String id) { add("show " + id); }
        @Override public void onAdClose(String id) { add("close " + id); }
        @Override public void onAdError(String id, Exception e) { add("error " + id); }
    }
}
