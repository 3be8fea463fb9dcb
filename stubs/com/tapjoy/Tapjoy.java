// Stand-in for the Tapjoy SDK, which is not served here: connect only logs the key.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class Tapjoy {
    public static void connect(Context context, String sdkKey) {
        // Only logs, unlike Tapjoy's connect.
        Log.i("Tapjoy", "connect " + sdkKey);
    }
}
