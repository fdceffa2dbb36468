/*
 * Connects a ConnectionFragment to its inflated layout: it looks up the connect button and the
 * time and country labels, stores them in the fragment's fields, and sends clicks on the connect
 * and country-select buttons to connection() and selectCountry(). It keeps both clicked views so
 * unbind can detach their listeners, and unbind clears everything once and throws on a second
 * call.
 */
package vpnx.vpnx.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vpnx.vpnx.R;

public class ConnectionFragment_ViewBinding implements Unbinder {
  private ConnectionFragment target;

  private View btnConnectView;
  private View btnSelectCountryView;

  @UiThread
  public ConnectionFragment_ViewBinding(final ConnectionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description names the field
    // and method in that error. One view serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'connection'");
    target.btnConnect = Utils.castView(view, R.id.btnConnect, "field 'btnConnect'", ImageView.class);
    btnConnectView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connection();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSelectCountry, "method 'selectCountry'");
    btnSelectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled first, so a second unbind reaches the exception instead of
    // dereferencing views that are already null.
    ConnectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConnect = null;
    target.tvTime = null;
    target.tvCountry = null;

    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
    btnSelectCountryView.setOnClickListener(null);
    btnSelectCountryView = null;
  }
}
