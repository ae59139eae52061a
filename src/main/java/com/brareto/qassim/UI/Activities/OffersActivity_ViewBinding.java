/*
 * Binds OffersActivity's annotated fields and click handlers. It looks up each view by id under a
 * root view, stores the title, the add button and the loading indicator in the activity's fields,
 * and attaches debounced click listeners that call addNewOffer and back. unbind clears those
 * fields and listeners, and it may run only once.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.wang.avi.AVLoadingIndicatorView;

public class OffersActivity_ViewBinding implements Unbinder {
  private OffersActivity target;

  private View addOfferView;

  private View barBackView;

  public OffersActivity_ViewBinding(OffersActivity target) {
    // With no root given, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OffersActivity_ViewBinding(final OffersActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    // A required lookup throws if the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.addOffer, "field 'addOffer' and method 'addNewOffer'");
    target.addOffer = Utils.castView(view, R.id.addOffer, "field 'addOffer'", Button.class);
    addOfferView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives while the first is
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewOffer();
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
  public void unbind() {
    OffersActivity target = this.target;
    // A second unbind throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.addOffer = null;
    target.avi = null;

    // The listeners are removed so the views no longer hold a reference to the activity.
    addOfferView.setOnClickListener(null);
    addOfferView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
