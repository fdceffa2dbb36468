// Stand-in for the OpenVPN engine's service (not served here): no real tunnel. It reports the
// states of a start and a stop by broadcasts and counts the time left down while connected.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import vpnx.vpnx.helpers.SharedPref;

public class OpenVPNService extends Service implements OpenVPNManagement {
    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    private final Runnable tick = () -> {
        SharedPref.setTimeCounter(Math.max(SharedPref.getTimeCounter() - 1000, 0));
        reportTimeLeft();
    };

    private void reportTimeLeft() {
        boolean timeLeft = SharedPref.getTimeCounter() > 0;
        sendBroadcast(new Intent("appmaker.vpnextra.SUBS_STATUS").putExtra("status", timeLeft));
        if (timeLeft)
            handler.postDelayed(tick, 1000);
        else
            stopVPN(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacksAndMessages(null);
        running = true;
        status("LEVEL_START");
        status("LEVEL_CONNECTING_NO_SERVER_REPLY_YET");
        // Connected is reported after a fixed second whatever the server does, unlike the real
        // service, which reports it only when the OpenVPN process says the tunnel is up.
        handler.postDelayed(() -> {
            status("LEVEL_CONNECTED");
            reportTimeLeft();
        }, 1000);
        return START_NOT_STICKY;
    }

    public OpenVPNManagement getManagement() {
        return running ? this : null;
    }

    @Override
    public void stopVPN(boolean replaceConnection) {
        handler.removeCallbacksAndMessages(null);
        running = false;
        status("LEVEL_NOTCONNECTED");
    }

    private void status(String level) {
        sendBroadcast(new Intent("appmaker.vpnextra.VPN_STATUS").putExtra("status", level));
    }
}
