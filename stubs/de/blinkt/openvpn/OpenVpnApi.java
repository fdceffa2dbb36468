// Stand-in for the OpenVPN engine's OpenVpnApi (not served here): refuses a profile without a
// server and otherwise starts OpenVPNService with the profile.
package de.blinkt.openvpn;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;

public class OpenVpnApi {
    public static void startVpn(Context context, String profile, String userName, String password) throws RemoteException {
        if (!("\n" + profile).contains("\nremote "))
            throw new RemoteException("The profile names no remote server");
        context.startService(new Intent(context, OpenVPNService.class).putExtra("profile", profile));
    }
}
