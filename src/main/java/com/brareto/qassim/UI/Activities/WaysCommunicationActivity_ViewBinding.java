/*
 * Connects WaysCommunicationActivity to its layout through ButterKnife. It finds the title, the
 * five contact text views and the edit button, assigns them to the activity's fields, and routes
 * taps on each contact view, the edit button and the back bar to the matching handler. Each
 * clickable view is also kept in its own field so that unbind can remove its listener. unbind
 * releases the views and listeners and may run only once.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class WaysCommunicationActivity_ViewBinding implements Unbinder {
  private WaysCommunicationActivity target;

  private View phoneView;

  private View websiteView;

  private View facebookView;

  private View twitterView;

  private View whatsAppView;

  private View editCommunicationView;

  private View barBackView;

  public WaysCommunicationActivity_ViewBinding(WaysCommunicationActivity target) {
    // Searches from the window's decor view, so the whole activity content is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public WaysCommunicationActivity_ViewBinding(final WaysCommunicationActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    // Each contact view is looked up once and serves both the field and the click handler, so the
    // field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'callPhone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    phoneView = view;
    // The debouncing listener passes the tap on to callPhone, which reads the current phone text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.website, "field 'website' and method 'goWebsite'");
    target.website = Utils.castView(view, R.id.website, "field 'website'", TextView.class);
    websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "field 'facebook' and method 'goFaceBook'");
    target.facebook = Utils.castView(view, R.id.facebook, "field 'facebook'", TextView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFaceBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "field 'twitter' and method 'goTwitter'");
    target.twitter = Utils.castView(view, R.id.twitter, "field 'twitter'", TextView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsApp, "field 'whatsApp' and method 'goWhatsApp'");
    target.whatsApp = Utils.castView(view, R.id.whatsApp, "field 'whatsApp'", TextView.class);
    whatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWhatsApp();
      }
    });
    // The id is editCommunication while the field is editCommunicationButton, and the error text
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.editCommunication, "field 'editCommunicationButton' and method 'editCommunication'");
    target.editCommunicationButton = Utils.castView(view, R.id.editCommunication, "field 'editCommunicationButton'", Button.class);
    editCommunicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCommunication();
      }
    });
    // barBack is bound only for its click, because the activity has no field for it.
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
    WaysCommunicationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phone = null;
    target.website = null;
    target.facebook = null;
    target.twitter = null;
    target.whatsApp = null;
    target.editCommunicationButton = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity after unbind.
    phoneView.setOnClickListener(null);
    phoneView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
    editCommunicationView.setOnClickListener(null);
    editCommunicationView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
