/*
 * Robolectric tests of MainActivity, driven through its views and the stubbed OpenVPN service.
 * Each test gets a fresh AndroidPart and a set-up activity. Helpers click a view and then deliver
 * the started service intents and idle the main looper, and connect waits one more second so the
 * stub reaches the connected state. Assertions read the connection page's views, the pager and tab
 * widgets, and SharedPref.
 */
package vpnx.vpnx.ui.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileNotFoundException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowToast;

import vpnx.vpnx.AndroidPart;
import vpnx.vpnx.R;
import vpnx.vpnx.helpers.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AndroidPart android;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Assets as Robolectric reads them, except that none can be opened. */
    @Implements(AssetManager.class)
    public static class UnreadableAssets extends ShadowArscAssetManager14 {
        /**
         * Makes every asset open throw; only the unreadable-profile test installs this shadow,
         * through its Config.
         */
        @Implementation
        protected static long nativeOpenAsset(long ptr, String fileName, int accessMode) throws FileNotFoundException {
            throw new FileNotFoundException(fileName);
        }
    }

    @Before
    public void start() {
        android = new AndroidPart();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs what setup queued without moving the clock forward.
        android.run(0);
    }

    private View connectionPage(int id) {
        // Searches only the first fragment's view, which these tests treat as the connection page,
        // not the whole activity.
        return activity.fragmentList.get(0).getView().findViewById(id);
    }

    private void click(View view) {
        view.performClick();
        // Zero time delivers what the click started but stops short of the stub's one-second
        // connect step.
        android.run(0);
    }

    private void connect() {
        click(connectionPage(R.id.btnConnect));
        // One second lets the stub's delayed LEVEL_CONNECTED and first time report run; the first
        // one-second tick is left queued.
        android.run(1000);
    }

    private void status(String level) {
        // Uses the same action and extra as the stub service's broadcasts, so the activity reacts
        // as to a service level change.
        activity.sendBroadcast(new Intent("appmaker.vpnextra.VPN_STATUS").putExtra("status", level));
        android.run(0);
    }

    private String time() {
        return ((TextView) connectionPage(R.id.tvTime)).getText().toString();
    }

    private String server() {
        return ((TextView) connectionPage(R.id.tvCountry)).getText().toString();
    }

    private int image() {
        // Compares the resource the drawable was created from, which the Robolectric shadow
        // records.
        return shadowOf(((ImageView) connectionPage(R.id.btnConnect)).getDrawable()).getCreatedFromResId();
    }

    private int loading() {
        return activity.lytLoading.getVisibility();
    }

    private void assertPage(int page) {
        assertEquals(page, activity.viewPagerContent.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            // For each of the three tabs, only the selected tab's underline is visible and the
            // others are GONE; the selected label is white and the rest white_88.
            assertEquals(i == page ? View.VISIBLE : View.GONE, activity.lineViews.get(i).getVisibility());
            int colour = activity.getResources().getColor(i == page ? R.color.white : R.color.white_88);
            assertEquals(colour, activity.tvList.get(i).getCurrentTextColor());
        }
    }

    @Test
    public void startsOnTheConnectionPage() {
        assertPage(0);
        assertEquals("00:00:00", time());
        assertEquals("Server: ENGLAND", server());
        assertEquals(R.drawable.baglanti, image());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void tabsAndSwipesShowTheirPage() {
        click(activity.findViewById(R.id.btnCountry));
        assertPage(1);
        click(activity.findViewById(R.id.btnProfile));
        assertPage(2);
        click(activity.findViewById(R.id.btnConnection));
        assertPage(0);
        activity.viewPagerContent.setCurrentItem(2);
        android.run(0);
        assertPage(2);
        click(connectionPage(R.id.btnSelectCountry));
        assertPage(1);
    }

    @Test
    public void connectStartsTheStoredCountrysProfile() {
        click(connectionPage(R.id.btnConnect));
        // Thirty minutes, 1,800,000 ms, is stored as time left as soon as connect is clicked,
        // before any service step runs.
        assertEquals(1000 * 60 * 30, SharedPref.getTimeCounter());
        assertEquals(View.VISIBLE, loading());
        assertTrue(activity.lytLoading.hasOnClickListeners());
        // After one second the stub reports connected, which hides the loading overlay and shows
        // the disconnect drawable.
        android.run(1000);
        assertEquals(View.GONE, loading());
        assertEquals(R.drawable.baglanti_kapat, image());
        assertTrue(SharedPref.getIsConnect());
    }

    @Test
    public void aRecreatedScreenStillConnectsAndChoosesServers() {
        // Recreation replaces the activity, so the following lookups go through the new instance.
        activity = controller.recreate().get();
        android.run(0);
        click(activity.findViewById(R.id.btnConnect));
        android.run(1000);
        assertTrue(SharedPref.getIsConnect());
        assertEquals(R.drawable.baglanti_kapat, image());
        click(activity.findViewById(R.id.btnGermany));
        assertEquals("GERMANY", SharedPref.getServerCountry());
        assertEquals("Server: GERMANY", server());
    }

    @Test
    public void connectWhileConnectedDisconnects() {
        connect();
        click(connectionPage(R.id.btnConnect));
        // The stub returns null management once stopVPN has run, so this shows the click stopped
        // the tunnel.
        assertNull(android.service.getManagement());
        assertEquals(View.GONE, loading());
        assertEquals(R.drawable.baglanti, image());
        assertFalse(SharedPref.getIsConnect());
    }

    @Test
    public void eachServerStartsItsOwnProfile() {
        // The trailing space in the check below keeps a host that only begins with one of these
        // names from matching.
        String[][] servers = {{"GERMANY", "vpn.germany.example"}, {"NETHERLANDS", "vpn.netherlands.example"},
                {"ENGLAND", "vpn.england.example"}};
        int[] buttons = {R.id.btnGermany, R.id.btnHolland, R.id.btnEngland};
        connect();
        for (int i = 0; i < 3; i++) {
            click(activity.findViewById(R.id.btnCountry));
            // No run here: the running tunnel must already be stopped and the new start only
            // queued, so peekNextStartedService still finds it.
            activity.findViewById(buttons[i]).performClick();
            assertNull("running tunnel stopped", android.service.getManagement());
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
            assertTrue(started.getStringExtra("profile").contains("remote " + servers[i][1] + " "));
            android.run(1000);
            // After one second the chosen server is shown, the pager is back on page 0 and the
            // tunnel is connected again.
            assertEquals("Server: " + servers[i][0], server());
            assertPage(0);
            assertEquals(R.drawable.baglanti_kapat, image());
        }
    }

    @Test
    public void timeLeftCountsDownWhileConnected() {
        connect();
        // At connect the stub has reported but not yet ticked, so the full 30 minutes shows; one
        // more second runs one tick of 1000 ms.
        assertEquals("00:30:00", time());
        android.run(1000);
        assertEquals("00:29:59", time());
    }

    @Test
    public void timeShowsHoursMinutesAndSecondsWithinADay() {
        // 3,725,000 ms is 3,600,000 + 120,000 + 5,000, that is 1 h 2 min 5 s, shown as 01:02:05.
        SharedPref.setTimeCounter(3_725_000);
        // SUBS_STATUS without an extra is enough to make the activity redraw the time from
        // SharedPref.
        activity.sendBroadcast(new Intent("appmaker.vpnextra.SUBS_STATUS"));
        android.run(0);
        assertEquals("01:02:05", time());
        // 90,000,000 ms is 25 hours, yet 01:00:00 is expected: only the hours within a day are
        // shown, as 25 mod 24 is 1.
        SharedPref.setTimeCounter(90_000_000);
        activity.sendBroadcast(new Intent("appmaker.vpnextra.SUBS_STATUS"));
        android.run(0);
        assertEquals("01:00:00", time());
    }

    @Test
    public void resumeShowsConnectedOnlyWithARunningTunnel() {
        connect();
        controller.pause();
        status("LEVEL_START");
        assertEquals("paused: no receivers", View.GONE, loading());
        controller.resume();
        android.run(0);
        assertEquals(R.drawable.baglanti_kapat, image());
        assertTrue(SharedPref.getIsConnect());

        // With the service stopped while isConnect is forced true, resume must follow the
        // service's running state and clear the stored flag.
        android.service.stopVPN(false);
        controller.pause();
        SharedPref.setIsConnect(true);
        controller.resume();
        android.run(0);
        assertEquals(R.drawable.baglanti, image());
        assertFalse(SharedPref.getIsConnect());
    }

    @Test
    public void profileLinksOpenInABrowser() {
        click(activity.findViewById(R.id.btnPrivacyPolicy));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://app-terms.example/vpnx/terms/privacy.html", intent.getDataString());
        click(activity.findViewById(R.id.btnTermOfService));
        assertEquals("http://app-terms.example/vpnx/terms/terms.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void levelsWithoutAStateChangeLeaveTheScreenAndPausedDisconnects() {
        connect();
        status("LEVEL_START");
        // None of these levels changes the state, so after each one the overlay stays visible and
        // isConnect stays true; OTHER checks a level the activity does not recognise.
        for (String level : new String[]{"LEVEL_AUTH_FAILED", "LEVEL_WAITING_FOR_USER_INPUT", "LEVEL_NONETWORK", "OTHER"}) {
            status(level);
            assertEquals(level, View.VISIBLE, loading());
            assertTrue(level, SharedPref.getIsConnect());
        }
        // A paused VPN is handled as a disconnect.
        status("LEVEL_VPNPAUSED");
        assertEquals(View.GONE, loading());
        assertEquals(R.drawable.baglanti, image());
        assertFalse(SharedPref.getIsConnect());
    }

    @Test
    @Config(shadows = UnreadableAssets.class)
    public void anUnreadableProfileIsRefusedWithAToast() {
        click(connectionPage(R.id.btnConnect));
        // Two toasts are expected, and the latest carries the RemoteException message that the
        // OpenVpnApi stub gives a profile with no remote line.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("The profile names no remote server", ShadowToast.getTextOfLatestToast());
        // The service was never started, so it reports no management.
        assertNull(android.service.getManagement());
    }
}
