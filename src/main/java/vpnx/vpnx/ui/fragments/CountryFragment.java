/*
 * Shows three country buttons and reports the chosen Country to the Listener passed to
 * newInstance; it keeps no selection of its own.
 */
package vpnx.vpnx.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import vpnx.vpnx.R;
import vpnx.vpnx.models.Country;

public class CountryFragment extends Fragment {
    private Listener listener;

    /**
     * Each handler does nothing when there is no listener, as with a fragment created through the
     * empty constructor.
     */
    @OnClick(R.id.btnEngland)
    void selectEngland() {

        if (listener != null)
            listener.onSelectCountry(Country.ENGLAND);

    }

    @OnClick(R.id.btnGermany)
    void selectGermany() {

        if (listener != null)
            listener.onSelectCountry(Country.GERMANY);

    }

    /**
     * The btnHolland button reports Country.NETHERLANDS, the enum name that
     * ConnectionFragment.setCountry compares against.
     */
    @OnClick(R.id.btnHolland)
    void selectHolland() {

        if (listener != null)
            listener.onSelectCountry(Country.NETHERLANDS);

    }

    public static CountryFragment newInstance(Listener listener) {

        CountryFragment fragment = new CountryFragment();
        fragment.listener = listener;
        return fragment;
    }

    public CountryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_country, container, false);
        // Binding only attaches the three click handlers; this fragment has no view fields.
        ButterKnife.bind(this, view);
        return view;
    }


    public interface Listener {
        void onSelectCountry(Country country);
    }

}
