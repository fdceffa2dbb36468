/*
 * Finds the privacy-policy and terms buttons in a ProfileFragment layout and sends their clicks to
 * the fragment methods of the same names; unbind removes both listeners and may run only once.
 */
package vpnx.vpnx.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vpnx.vpnx.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View privacyPolicyView;
  private View termOfServiceView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "method 'btnPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTermOfService, "method 'btnTermOfService'");
    termOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTermOfService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes any later call throw before the nulled view fields are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    termOfServiceView.setOnClickListener(null);
    termOfServiceView = null;
  }
}
