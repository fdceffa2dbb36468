package vpnx.vpnx;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import de.blinkt.openvpn.core.OpenVPNService;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * Android's part that Robolectric lacks: bindService gets one OpenVPNService's binder, and each
 * started service intent is delivered to that same service.
 */
public class AndroidPart {
    public final OpenVPNService service = Robolectric.setupService(OpenVPNService.class);
    private final ShadowApplication application;

    public AndroidPart() {
        Application app = RuntimeEnvironment.getApplication();
        application = shadowOf(app);
        application.setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class), service.onBind(null));
    }

    /** Delivers the started service intents, then runs the main looper for the given time. */
    public void run(long millis) {
        Intent intent;
        while ((intent = application.getNextStartedService()) != null) {
            // Robolectric lists the intents of bindService here too; those are no starts.
            if (!"appmaker.vpnextra.START_SERVICE".equals(intent.getAction())) {
                service.onStartCommand(intent, 0, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
