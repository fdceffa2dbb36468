/*
 * Shows the VPN connect screen: a connect button whose image follows the connection flag in
 * SharedPref, an elapsed-time label and a server-country label. Clicks go to the Listener given to
 * newInstance, which starts or stops the VPN or opens country selection; the fragment changes no
 * connection state itself. The public listenerVpnConnection object lets the owner push connection,
 * timer and country changes into the views, and each update rereads SharedPref. onCreateView must
 * bind the views before any of these updates can reach the screen.
 */
package vpnx.vpnx.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import vpnx.vpnx.R;
import vpnx.vpnx.helpers.SharedPref;
import vpnx.vpnx.models.Country;
import vpnx.vpnx.ui.activities.MainActivity;

public class ConnectionFragment extends Fragment {
    private static String TAG = ConnectionFragment.class.getName();
    @BindView(R.id.btnConnect)
    ImageView btnConnect;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    private Listener listener;
    /**
     * Each callback wraps its view update in try/catch and logs the failure, so a call that
     * arrives before onCreateView has bound the views, or after they were cleared, is logged and
     * does not crash the caller.
     */
    public MainActivity.ListenerVpnConnection listenerVpnConnection = new MainActivity.ListenerVpnConnection() {
        @Override
        public void onConnectedVpn() {
            try {
                btnConnect.setImageResource(R.drawable.baglanti_kapat);
            } catch (Exception e) {
                Log.e(TAG, "onConnectedVpn: ", e);
            }
        }

        @Override
        public void onDisconnectedVpn() {
            try {
                btnConnect.setImageResource(R.drawable.baglanti);
            } catch (Exception e) {
                Log.e(TAG, "onDisconnectedVpn: ", e);
            }
        }

        // Starting shows the same image as disconnected; only onConnectedVpn switches the button
        // to baglanti_kapat.
        @Override
        public void onStartingVpn() {
            try {
                btnConnect.setImageResource(R.drawable.baglanti);
            } catch (Exception e) {
                Log.e(TAG, "onStartingVpn: ", e);
            }
        }

        @Override
        public void onTime() {
            try {
                setTime();
            } catch (Exception e) {
                Log.e(TAG, "onTime: ", e);
            }
        }

        @Override
        public void onCountry() {
            try {
                setCountry();
            } catch (Exception e) {
                Log.e(TAG, "onCountry: ", e);
            }
        }
    };

    @OnClick(R.id.btnSelectCountry)
    void selectCountry() {
        if (listener != null)
            listener.onSelectCountry();
    }


    /**
     * Chooses by the stored flag, not by the current button image, so a tap asks to stop whenever
     * SharedPref reports connected. With no listener a tap does nothing.
     */
    @OnClick(R.id.btnConnect)
    void connection() {
        if (SharedPref.getIsConnect()) {
            if (listener != null)
                listener.onStopVpn();
        } else if (listener != null)
            listener.onStartVpn();
    }

    private void setConnectionStatus() {
        if (SharedPref.getIsConnect())
            btnConnect.setImageResource(R.drawable.baglanti_kapat);
        else
            btnConnect.setImageResource(R.drawable.baglanti);

    }

    /**
     * Formats the stored counter, read as milliseconds, as HH:MM:SS. Example: 3,725,000 ms is 3725
     * s, giving 5 seconds, 2 minutes and 1 hour, shown as "01:02:05". Hours wrap at 24, so
     * 90,000,000 ms (25 h) shows "01:00:00". Locale.UK keeps the digits ASCII.
     */
    private void setTime() {

        long time = SharedPref.getTimeCounter();
        int seconds = (int) (time / 1000) % 60;
        int minutes = (int) ((time / (1000 * 60)) % 60);
        int hours = (int) ((time / (1000 * 60 * 60)) % 24);
        String timeString = String.format(Locale.UK, "%02d:%02d:%02d", hours, minutes, seconds);
        tvTime.setText(timeString);

    }

    /**
     * Any stored value other than the NETHERLANDS or GERMANY enum names, ENGLAND included, falls
     * through to the ENGLAND label. The value must not be null, because equals is called on it.
     */
    private void setCountry() {
        String country = SharedPref.getServerCountry();

        if (country.equals(Country.NETHERLANDS.name()))
            tvCountry.setText("Server: NETHERLANDS");
        else if (country.equals(Country.GERMANY.name()))
            tvCountry.setText("Server: GERMANY");
        else
            tvCountry.setText("Server: ENGLAND");
    }

    /**
     * The listener is kept only in a field and not in the arguments Bundle, so a fragment made
     * through the empty constructor has no listener and its clicks do nothing.
     */
    public static ConnectionFragment newInstance(Listener listener) {

        ConnectionFragment fragment = new ConnectionFragment();
        fragment.listener = listener;
        return fragment;
    }

    public interface Listener {
        void onStartVpn();

        void onStopVpn();

        void onSelectCountry();
    }

    public ConnectionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_connection, container, false);

        // Binding must come before the three set calls, because they write to the bound views.
        ButterKnife.bind(this, view);

        setTime();
        setCountry();
        setConnectionStatus();

        return view;
    }

}
