/*
 * Hosts a three-page pager (connection, country, profile) and drives the OpenVPN tunnel for those
 * pages. The pages report user actions through listener objects held here. Starting the VPN or
 * choosing a country stops any current tunnel, shows an interstitial ad if one is ready, resets
 * the stored time counter and starts a new tunnel from a bundled .ovpn asset. While resumed, the
 * activity stays bound to OpenVPNService and listens for status broadcasts. Those broadcasts
 * toggle the loading overlay, update the stored connected flag and are passed on to the connection
 * page through ListenerVpnConnection.
 */
package vpnx.vpnx.ui.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import vpnx.vpnx.R;
import vpnx.vpnx.adapters.AdapterPager;
import vpnx.vpnx.helpers.SharedPref;
import vpnx.vpnx.models.Country;
import vpnx.vpnx.ui.fragments.ConnectionFragment;
import vpnx.vpnx.ui.fragments.CountryFragment;
import vpnx.vpnx.ui.fragments.ProfileFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * Overlay shown while a connection is being set up and hidden once the tunnel connects,
     * disconnects or pauses.
     */
    @BindView(R.id.lytLoading)
    LinearLayout lytLoading;
    @BindView(R.id.vpContent)
    ViewPager viewPagerContent;
    /**
     * Underline views ordered like the pages (connection, country, profile), so index i matches
     * pager item i in setCurrentPage.
     */
    @BindViews({R.id.viewConnection, R.id.viewCountry, R.id.viewProfile})
    List<View> lineViews;
    /**
     * Tab labels in the same order; setCurrentPage loops over this list's size and uses the same
     * index on lineViews, so both lists must hold the same number of views.
     */
    @BindViews({R.id.tvConnection, R.id.tvCountry, R.id.tvProfile})
    List<TextView> tvList;

    /**
     * Loaded in onCreate, and a new load is requested after every show and every load failure.
     */
    private InterstitialAd mInterstitialAd;

    List<Fragment> fragmentList = new ArrayList<>();

    AdapterPager pagerAdapter;

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected, so it is null until binding
     * completes, and stopVpn then does nothing.
     */
    protected OpenVPNService mService;
    /**
     * Copied from the ConnectionFragment in onCreate; service and broadcast events reach the
     * connection page through it, and every use checks it for null.
     */
    ListenerVpnConnection listenerVpnConnection;

    /**
     * Events pushed to the connection page: tunnel starting, connected, disconnected, country
     * changed, and a time update from the subscription broadcast.
     */
    public interface ListenerVpnConnection {
        void onStartingVpn();

        void onConnectedVpn();

        void onDisconnectedVpn();

        void onCountry();

        void onTime();
    }

    /**
     * Binding a click listener makes the loading overlay clickable, so taps on it are consumed
     * instead of reaching the views beneath.
     */
    @OnClick(R.id.lytLoading)
    void emptyClick() {
    }

    @OnClick(R.id.btnConnection)
    void openConnectionPage() {
        setCurrentPage(0);
    }

    @OnClick(R.id.btnCountry)
    void openCountryPage() {
        setCurrentPage(1);
    }

    @OnClick(R.id.btnProfile)
    void openProfilePage() {
        setCurrentPage(2);
    }

    /**
     * Switches the pager with animation and restyles the tabs. For pageIndex 1, the second
     * underline becomes visible with a white label, while the first and third underlines are
     * hidden and their labels use white_88.
     */
    private void setCurrentPage(int pageIndex) {
        viewPagerContent.setCurrentItem(pageIndex, true);
        for (int i = 0; i < tvList.size(); i++) {
            if (pageIndex == i) {
                lineViews.get(i).setVisibility(View.VISIBLE);
                tvList.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                lineViews.get(i).setVisibility(View.GONE);
                tvList.get(i).setTextColor(getResources().getColor(R.color.white_88));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved pages are not restored: they would come back without their listeners, so the pages
        // below are always new.
        super.onCreate(null);

        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        // The connection page is created first so its listenerVpnConnection can be kept. Pages are
        // added in list order, which is why indices 0, 1 and 2 mean connection, country and
        // profile everywhere in this class.
        ConnectionFragment connectionFragment = ConnectionFragment.newInstance(connectionFragmentListener);
        listenerVpnConnection = connectionFragment.listenerVpnConnection;
        fragmentList.add(connectionFragment);
        fragmentList.add(CountryFragment.newInstance(countryFragmentListener));
        fragmentList.add(ProfileFragment.newInstance(profileFragmentListener));

        pagerAdapter = new AdapterPager(getSupportFragmentManager(), fragmentList);
        // With three pages, a limit of 3 keeps every page created while another is shown, so the
        // connection page can still receive listenerVpnConnection calls.
        viewPagerContent.setOffscreenPageLimit(3);
        viewPagerContent.setAdapter(pagerAdapter);

        viewPagerContent.addOnPageChangeListener(viewPagerPageChangeListener);

        // Initializes the ads SDK before the interstitial and banner below make their requests.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // Each failed load immediately requests another ad.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // First interstitial request; later requests follow each show in the listeners below.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Banner ad from the layout, requested once per creation.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Created anew by each registerBroadcasts call and unregistered in onPause.
     */
    private BroadcastReceiver statusReceiver, subsReceiver;
    /**
     * Binding callback used by onResume; on connect it reconciles the stored connected flag with
     * the bound service.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            OpenVPNService.LocalBinder binder = (OpenVPNService.LocalBinder) service;
            mService = binder.getService();
            // Connected is reported only when the service has a management interface and the
            // stored flag already says connected. In every other case the flag is cleared and the
            // page is told it is disconnected. Listener exceptions are logged so they do not
            // escape the binding callback.
            if (mService != null && mService.getManagement() != null && SharedPref.getIsConnect()) {
                SharedPref.setIsConnect(true);
                try {
                    if (listenerVpnConnection != null) {
                        listenerVpnConnection.onConnectedVpn();
                    }
                } catch (Exception e) {
                    Log.e("", "onServiceConnected: ", e);
                }
            } else {
                SharedPref.setIsConnect(false);
                try {
                    if (listenerVpnConnection != null) {
                        listenerVpnConnection.onDisconnectedVpn();
                    }
                } catch (Exception e) {
                    Log.e("", "onServiceConnected: ", e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    /**
     * Keeps the tab styling in step when the user swipes between pages.
     */
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setCurrentPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private ConnectionFragment.Listener connectionFragmentListener = new ConnectionFragment.Listener() {
        @Override
        public void onSelectCountry() {
            setCurrentPage(1);
        }

        @Override
        public void onStartVpn() {
            // Any running tunnel is stopped before the new profile is started.
            stopVpn();

            // The ad shows only if it is already loaded; either way a new load is requested for
            // the next action.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            // Counter set to 1000 * 60 * 30 = 1,800,000 milliseconds, or 30 minutes, before the
            // tunnel starts.
            SharedPref.setTimeCounter(1000 * 60 * 30);
            startVpn();
        }

        @Override
        public void onStopVpn() {

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            // Unlike onStartVpn, stopping leaves the stored time counter unchanged.
            stopVpn();
        }
    };
    private CountryFragment.Listener countryFragmentListener = new CountryFragment.Listener() {
        @Override
        public void onSelectCountry(Country country) {
            // Selecting a country restarts the tunnel. The old tunnel is stopped and the choice is
            // saved before startVpn reads it back. The connection page is then told to refresh and
            // brought to the front, and the same ad and 30-minute counter steps as onStartVpn run.
            stopVpn();
            SharedPref.setServerCountry(country);
            if (listenerVpnConnection != null) {
                listenerVpnConnection.onCountry();
            }
            setCurrentPage(0);

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            SharedPref.setTimeCounter(1000 * 60 * 30);
            startVpn();
        }
    };
    private ProfileFragment.Listener profileFragmentListener = new ProfileFragment.Listener() {
    };

    /**
     * Called from every onResume; the matching onPause unregisters the receiver instances created
     * here.
     */
    private void registerBroadcasts() {
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String status = intent.getStringExtra("status");
                // Both connecting levels and LEVEL_START show the overlay and report starting.
                // LEVEL_NOTCONNECTED and LEVEL_VPNPAUSED hide it, clear the connected flag and
                // report disconnected. LEVEL_CONNECTED hides it and sets the flag. The
                // auth-failure, user-input, no-network and unrecognised levels change nothing.
                switch (status) {
                    case "LEVEL_CONNECTING_SERVER_REPLIED":
                        if (listenerVpnConnection != null) {
                            listenerVpnConnection.onStartingVpn();
                        }
                        lytLoading.setVisibility(View.VISIBLE);
                        break;
                    case "LEVEL_CONNECTING_NO_SERVER_REPLY_YET":
                        if (listenerVpnConnection != null) {
                            listenerVpnConnection.onStartingVpn();
                        }
                        lytLoading.setVisibility(View.VISIBLE);
                        break;
                    case "LEVEL_NOTCONNECTED":
                        if (listenerVpnConnection != null) {
                            listenerVpnConnection.onDisconnectedVpn();
                        }
                        lytLoading.setVisibility(View.GONE);
                        SharedPref.setIsConnect(false);
                        break;
                    case "LEVEL_AUTH_FAILED":
                        break;
                    case "LEVEL_WAITING_FOR_USER_INPUT":
                        break;
                    case "LEVEL_VPNPAUSED":
                        if (listenerVpnConnection != null) {
                            listenerVpnConnection.onDisconnectedVpn();
                        }
                        lytLoading.setVisibility(View.GONE);
                        SharedPref.setIsConnect(false);
                        break;
                    case "LEVEL_CONNECTED":
                        if (listenerVpnConnection != null) {
                            listenerVpnConnection.onConnectedVpn();
                        }
                        lytLoading.setVisibility(View.GONE);
                        SharedPref.setIsConnect(true);
                        break;
                    case "LEVEL_NONETWORK":
                        break;
                    case "LEVEL_START":
                        lytLoading.setVisibility(View.VISIBLE);
                        if (listenerVpnConnection != null) {
                            listenerVpnConnection.onStartingVpn();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Broadcasts are delivered only from senders holding the given permission.
        registerReceiver(statusReceiver, new IntentFilter("appmaker.vpnextra.VPN_STATUS"), "vpnx.vpnx.permission.VPN_STATUS", null);

        // Each broadcast on the subscription action reaches the connection page as onTime.
        subsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getBooleanExtra("status", false);
                if (listenerVpnConnection != null) {
                    listenerVpnConnection.onTime();
                }
            }
        };
        // Guarded by the same permission as the status receiver.
        registerReceiver(subsReceiver, new IntentFilter("appmaker.vpnextra.SUBS_STATUS"), "vpnx.vpnx.permission.VPN_STATUS", null);
    }

    // Reads the .ovpn profile of the selected country from assets and starts the tunnel with it
    private void startVpn() {
        String vpnData = "";
        String country = SharedPref.getServerCountry();
        String fileName;
        // Only NETHERLANDS and GERMANY map to their own asset; every other stored country, such as
        // SINGAPORE or CANADA, uses ingiltere.ovpn.
        if (country.equals(Country.NETHERLANDS.name())) {
            fileName = "amsterdam.ovpn";
        } else if (country.equals(Country.GERMANY.name())) {
            fileName = "almanya.ovpn";
        } else {
            fileName = "ingiltere.ovpn";
        }
        // Each line is rejoined with a newline so the profile keeps its line structure;
        // try-with-resources closes all three readers on success or error.
        try (InputStream is = getAssets().open(fileName);
             InputStreamReader isr = new InputStreamReader(is);
             BufferedReader reader = new BufferedReader(isr)) {
            String line;
            while ((line = reader.readLine()) != null) {
                vpnData += line + "\n";
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        try {
            // Connection progress then appears through the status broadcasts handled in
            // registerBroadcasts.
            OpenVpnApi.startVpn(this, vpnData, null, null);
        } catch (RemoteException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void stopVpn() {
        // Calls are ignored until the service is bound and exposes a management interface.
        if (mService != null && mService.getManagement() != null)
            mService.getManagement().stopVPN(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("appmaker.vpnextra.START_SERVICE");
        // BIND_AUTO_CREATE creates the service if needed, and mConnection then reports the current
        // state to the connection page. Registering receivers here limits status updates to the
        // time the activity is in the foreground.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        registerBroadcasts();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes exactly what onResume set up. Unbinding or unregistering something that is not
        // registered throws IllegalArgumentException, so this method and onResume must stay
        // paired.
        unbindService(mConnection);
        unregisterReceiver(statusReceiver);
        unregisterReceiver(subsReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
