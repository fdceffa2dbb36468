/*
 * Offers two buttons that open the privacy policy and terms-of-service pages in another app
 * through ACTION_VIEW intents. The Listener interface declares no methods, and the stored listener
 * is not called anywhere in this class.
 */
package vpnx.vpnx.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import vpnx.vpnx.R;

public class ProfileFragment extends Fragment {

    Listener listener;
    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * startActivity goes through the host, so the fragment must be attached to an activity when
     * this runs.
     */
    @OnClick(R.id.btnPrivacyPolicy)
    public void btnPrivacyPolicy(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-terms.example/vpnx/terms/privacy.html"));
        startActivity(browserIntent);
    }
    @OnClick(R.id.btnTermOfService)
    public void btnTermOfService(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-terms.example/vpnx/terms/terms.html"));
        startActivity(browserIntent);

    }
    /**
     * The listener is only stored; no method here reads it.
     */
    public static ProfileFragment newInstance(Listener listener) {

        ProfileFragment fragment = new ProfileFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public interface Listener {

    }
}
