/*
 * Connects AddAddressAndBranchesActivity's title and list fields to views in its layout and sends
 * clicks on the back and save buttons to back() and addNewAddress(). The one-argument constructor
 * searches the window's decor view. unbind() clears each field it set and removes both listeners.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class AddAddressAndBranchesActivity_ViewBinding implements Unbinder {
  private AddAddressAndBranchesActivity target;

  private View barBackView;

  private View addNewAddressView;

  public AddAddressAndBranchesActivity_ViewBinding(AddAddressAndBranchesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressAndBranchesActivity_ViewBinding(final AddAddressAndBranchesActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    target.rv_newAddressBranch = Utils.findRequiredViewAsType(source, R.id.rv_newAddressBranch, "field 'rv_newAddressBranch'", RecyclerView.class);
    // The description string names the field or method in the error that findRequiredView raises
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.addNewAddress, "method 'addNewAddress'");
    addNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewAddress();
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressAndBranchesActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv_newAddressBranch = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    addNewAddressView.setOnClickListener(null);
    addNewAddressView = null;
  }
}
