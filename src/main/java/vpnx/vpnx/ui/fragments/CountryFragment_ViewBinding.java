/*
 * Wires the three country buttons of a CountryFragment layout to selectHolland, selectEngland and
 * selectGermany, keeping each view so unbind can detach its listener. No view is stored in the
 * fragment, so unbind clears only the listeners and this object's own references.
 */
package vpnx.vpnx.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vpnx.vpnx.R;

public class CountryFragment_ViewBinding implements Unbinder {
  private CountryFragment target;

  private View hollandView;
  private View englandView;
  private View germanyView;

  @UiThread
  public CountryFragment_ViewBinding(final CountryFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run in the order Holland, England, Germany; a missing id throws from
    // findRequiredView before the later buttons are wired. Each listener captures the final
    // target, so clicks reach the fragment directly.
    view = Utils.findRequiredView(source, R.id.btnHolland, "method 'selectHolland'");
    hollandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHolland();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEngland, "method 'selectEngland'");
    englandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEngland();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGermany, "method 'selectGermany'");
    germanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGermany();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check must come before the views are touched, since they are already null after a
    // first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    hollandView.setOnClickListener(null);
    hollandView = null;
    englandView.setOnClickListener(null);
    englandView = null;
    germanyView.setOnClickListener(null);
    germanyView = null;
  }
}
