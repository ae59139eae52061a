/*
 * Binds EditWaysCommunicationActivity to its layout. The constructor finds the title and the five
 * contact inputs by id and stores them in the activity. It also wires debounced clicks on the back
 * and save views to back and saveEdit. unbind clears the fields and listeners, and a second call
 * throws.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class EditWaysCommunicationActivity_ViewBinding implements Unbinder {
  private EditWaysCommunicationActivity target;

  private View barBackView;

  private View saveEditView;

  public EditWaysCommunicationActivity_ViewBinding(EditWaysCommunicationActivity target) {
    // Looks up views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditWaysCommunicationActivity_ViewBinding(final EditWaysCommunicationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if a view id is missing or has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", EditText.class);
    target.website = Utils.findRequiredViewAsType(source, R.id.website, "field 'website'", EditText.class);
    target.whatsApp = Utils.findRequiredViewAsType(source, R.id.whatsApp, "field 'whatsApp'", EditText.class);
    target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter, "field 'twitter'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveEdit, "method 'saveEdit'");
    saveEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveEdit();
      }
    });
  }

  @Override
  public void unbind() {
    EditWaysCommunicationActivity target = this.target;
    // target is cleared first, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.facebook = null;
    target.website = null;
    target.whatsApp = null;
    target.twitter = null;
    target.phone = null;

    // Removing the listeners drops their references to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    saveEditView.setOnClickListener(null);
    saveEditView = null;
  }
}
