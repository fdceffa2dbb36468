package vpnx.vpnx;

import android.app.Application;

import vpnx.vpnx.helpers.SharedPref;

/**
 * Initialises SharedPref before any activity or service reads it.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPref.init(this);
    }
}
