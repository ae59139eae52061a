/*
 * Connects a ServicesActivity to its layout. It stores the title text, the add-services button and
 * the loading indicator in the activity's fields and sends clicks on the add and back views to
 * addNewService and back. unbind clears those fields and detaches both listeners, and it may run
 * only once.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ServicesActivity_ViewBinding implements Unbinder {
  private ServicesActivity target;

  private View addServicesView;

  private View barBackView;

  @UiThread
  public ServicesActivity_ViewBinding(ServicesActivity target) {
    // The decor view is the root, so lookups cover the whole window once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesActivity_ViewBinding(final ServicesActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    // addServices is both a field and a click target, so the view is found once, cast to Button
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.addServices, "field 'addServices' and method 'addNewService'");
    target.addServices = Utils.castView(view, R.id.addServices, "field 'addServices'", Button.class);
    addServicesView = view;
    // Debounced, so repeated taps before the first is handled do not open AddNewServiceActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewService();
      }
    });
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.addServices = null;
    target.avi = null;

    addServicesView.setOnClickListener(null);
    addServicesView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
