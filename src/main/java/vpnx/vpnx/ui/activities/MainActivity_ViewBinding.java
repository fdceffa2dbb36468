/*
 * Connects MainActivity's annotated fields and click handlers to the views of its layout. The
 * constructor finds each required view under a root view, stores it in the activity field and
 * attaches debounced click listeners that call the activity's handler methods. The clicked views
 * are kept, so unbind can null the activity fields and detach those listeners again.
 */
package vpnx.vpnx.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vpnx.vpnx.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Views that received click listeners, kept so unbind can detach them.
     */
    private View emptyClickView;
    private View connectionPageView;
    private View countryPageView;
    private View profilePageView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and method for the error raised when the view is
        // missing. This one view both fills lytLoading and forwards clicks to emptyClick.
        view = Utils.findRequiredView(source, R.id.lytLoading, "field 'lytLoading' and method 'emptyClick'");
        target.lytLoading = Utils.castView(view, R.id.lytLoading, "field 'lytLoading'", LinearLayout.class);
        emptyClickView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emptyClick();
            }
        });
        target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'viewPagerContent'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btnConnection, "method 'openConnectionPage'");
        connectionPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openConnectionPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCountry, "method 'openCountryPage'");
        countryPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCountryPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnProfile, "method 'openProfilePage'");
        profilePageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openProfilePage();
            }
        });

        // Both lists are built in the order connection, country, profile, matching the page
        // indices that MainActivity.setCurrentPage uses.
        target.lineViews = Utils.listOf(Utils.findRequiredView(source, R.id.viewConnection, "field 'lineViews'"), Utils.findRequiredView(source, R.id.viewCountry, "field 'lineViews'"), Utils.findRequiredView(source, R.id.viewProfile, "field 'lineViews'"));
        target.tvList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tvConnection, "field 'tvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvProfile, "field 'tvList'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // The first unbind clears target, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytLoading = null;
        target.viewPagerContent = null;
        target.lineViews = null;
        target.tvList = null;

        // Removing the listeners stops these views from calling back into the activity.
        emptyClickView.setOnClickListener(null);
        emptyClickView = null;
        connectionPageView.setOnClickListener(null);
        connectionPageView = null;
        countryPageView.setOnClickListener(null);
        countryPageView = null;
        profilePageView.setOnClickListener(null);
        profilePageView = null;
    }
}
