/*
 * Finds ContactUsActivity's title, the phone, email and address texts that the server fills, and
 * the phone and message inputs, then routes taps on barBack and send to back() and send().
 * Construction throws on the first id the layout lacks or whose view has another type. The two
 * clicked views are kept so unbind() can remove their listeners after it nulls the six fields,
 * which lets the activity and its views be released.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

/**
 * Binds ContactUsActivity's title, the three contact texts, the phone and message fields and the
 * back and send clicks, and clears them in unbind().
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View barBackView;

  private View sendView;

  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // The search starts at the decor view, so it covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    target.appPhone = Utils.findRequiredViewAsType(source, R.id.appPhone, "field 'appPhone'", TextView.class);
    target.appEmail = Utils.findRequiredViewAsType(source, R.id.appEmail, "field 'appEmail'", TextView.class);
    target.appAddress = Utils.findRequiredViewAsType(source, R.id.appAddress, "field 'appAddress'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'send'");
    sendView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main thread
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // A second unbind() throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.appPhone = null;
    target.appEmail = null;
    target.appAddress = null;
    target.phone = null;
    target.message = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
