/*
 * Static wrapper over one private preferences file, read and written by the app and the service;
 * init must run first, since until then the preferences field is null and each getter or setter
 * would throw.
 */
package vpnx.vpnx.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import vpnx.vpnx.models.Country;

/**
 * The app's stored state: the connect flag, the time left in milliseconds and the chosen country.
 */
public class SharedPref {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("vpnx", Context.MODE_PRIVATE);
    }

    public static boolean getIsConnect() {
        return preferences.getBoolean("isConnect", false);
    }

    public static void setIsConnect(boolean isConnect) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // getter right after sees it.
        preferences.edit().putBoolean("isConnect", isConnect).apply();
    }

    public static long getTimeCounter() {
        return preferences.getLong("timeCounter", 0);
    }

    public static void setTimeCounter(long timeCounter) {
        preferences.edit().putLong("timeCounter", timeCounter).apply();
    }

    public static String getServerCountry() {
        // Returns the stored enum name as text, or ENGLAND's name when none is stored.
        return preferences.getString("serverCountry", Country.ENGLAND.name());
    }

    public static void setServerCountry(Country country) {
        preferences.edit().putString("serverCountry", country.name()).apply();
    }
}
