package com.solvefen.adpps.unity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvefen.adpps.unity.settings.models.IParse;

/**
 * The game hands its settings in through its Application class, which implements the settings
 * interfaces that apply to it.
 */
public class ConfigHelper {
    /**
     * The Application object; callers test it with instanceof for each settings interface.
     */
    public static Object getOutConfig(Context context) {
        return context.getApplicationContext();
    }

    public static IParse getParse(Context context) {
        Object conf = getOutConfig(context);
        // Null when the Application lacks IParse; BaseTaskTest shows that BaseTask then stays
        // open.
        return conf instanceof IParse ? (IParse) conf : null;
    }

    /**
     * Only connectivity is checked: false with no active network, or with one that is not
     * connected.
     */
    public static boolean shouldShowAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
