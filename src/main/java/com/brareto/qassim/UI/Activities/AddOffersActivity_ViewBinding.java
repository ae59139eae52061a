/*
 * Connects AddOffersActivity to its layout. The constructor looks up each bound view by id and
 * stores it in the matching activity field. It also attaches click listeners that forward to back,
 * dateFrom, dateTo, addNewOffer and openGallery. The clickable views are kept in fields so unbind
 * can detach their listeners and clear every reference, and unbind may run only once.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class AddOffersActivity_ViewBinding implements Unbinder {
  private AddOffersActivity target;

  private View barBackView;

  private View dateFromView;

  private View dateToView;

  private View addNewOfferView;

  private View openGalleryView;

  public AddOffersActivity_ViewBinding(AddOffersActivity target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddOffersActivity_ViewBinding(final AddOffersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type, so every
    // bound id must exist in the layout with the declared type.
    target.spinnerActivity = Utils.findRequiredViewAsType(source, R.id.spinnerActivity, "field 'spinnerActivity'", Spinner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    target.dateFromText = Utils.findRequiredViewAsType(source, R.id.dateFromText, "field 'dateFromText'", TextView.class);
    target.dateToText = Utils.findRequiredViewAsType(source, R.id.dateToText, "field 'dateToText'", TextView.class);
    target.offerDetails = Utils.findRequiredViewAsType(source, R.id.offerDetails, "field 'offerDetails'", EditText.class);
    target.offerName = Utils.findRequiredViewAsType(source, R.id.offerName, "field 'offerName'", EditText.class);
    target.offerImage = Utils.findRequiredViewAsType(source, R.id.offerImage, "field 'offerImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls the target method
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.dateFrom, "method 'dateFrom'");
    dateFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateFrom();
      }
    });
    view = Utils.findRequiredView(source, R.id.dateTo, "method 'dateTo'");
    dateToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.addNewOffer, "method 'addNewOffer'");
    addNewOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewOffer();
      }
    });
    view = Utils.findRequiredView(source, R.id.openGallery, "method 'openGallery'");
    openGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
  }

  @Override
  public void unbind() {
    AddOffersActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerActivity = null;
    target.title = null;
    target.dateFromText = null;
    target.dateToText = null;
    target.offerDetails = null;
    target.offerName = null;
    target.offerImage = null;

    // Listeners are removed so the views no longer reach the activity through them.
    barBackView.setOnClickListener(null);
    barBackView = null;
    dateFromView.setOnClickListener(null);
    dateFromView = null;
    dateToView.setOnClickListener(null);
    dateToView = null;
    addNewOfferView.setOnClickListener(null);
    addNewOfferView = null;
    openGalleryView.setOnClickListener(null);
    openGalleryView = null;
  }
}
