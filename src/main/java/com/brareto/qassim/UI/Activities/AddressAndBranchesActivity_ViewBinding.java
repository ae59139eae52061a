/*
 * Connects AddressAndBranchesActivity to its layout. It finds the title, add button and loading
 * indicator by id, and routes clicks on the add button and the back bar to addNew and back. The
 * add view is both stored as addNewButton and given a listener, and unbind clears those fields and
 * listeners once.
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

public class AddressAndBranchesActivity_ViewBinding implements Unbinder {
  private AddressAndBranchesActivity target;

  private View barBackView;

  private View addNewView;

  public AddressAndBranchesActivity_ViewBinding(AddressAndBranchesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressAndBranchesActivity_ViewBinding(final AddressAndBranchesActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addNew, "field 'addNewButton' and method 'addNew'");
    // The same view found for the listener is cast to Button, and the call throws if the layout
    // uses another type.
    target.addNewButton = Utils.castView(view, R.id.addNew, "field 'addNewButton'", Button.class);
    addNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNew();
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
    AddressAndBranchesActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.addNewButton = null;
    target.avi = null;

    addNewView.setOnClickListener(null);
    addNewView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
