/*
 * Binds the fields of StoreDetailsActivity to views found by id under a root view, and routes taps
 * on twelve views to the activity's handler methods. The constructor looks up every view as
 * required, so a missing id or a wrong widget type makes ButterKnife throw an exception whose
 * message uses the quoted field or method description. Each view that gets a click listener is
 * also kept in a private field, so that unbind() can later remove its listener. unbind() clears
 * the activity's fields and those listeners, and it may run only once.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null and uses that null as its guard against a
   * second call.
   */
  private StoreDetailsActivity target;

  /**
   * This field and the View fields below it keep each clicked view only so that unbind() can
   * detach its listener; views that are just stored on the activity are not kept here.
   */
  private View editStoreView;

  private View spamView;

  private View favoriteView;

  private View qrImageView;

  private View barBackView;

  private View shareStoreView;

  private View productsView;

  private View servicesView;

  private View communicationsView;

  private View addressView;

  private View offersView;

  private View evaluateView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole view tree
   * can be found.
   */
  @UiThread
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookup order does not matter, but every id must exist in the layout under source or
   * construction fails partway through.
   */
  @UiThread
  public StoreDetailsActivity_ViewBinding(final StoreDetailsActivity target, View source) {
    this.target = target;

    // Reusable holder for views that need both a field assignment and a listener, so each one is
    // looked up only once.
    View view;
    // Looks up and casts in one step; the quoted text is only used in the exception message if the
    // view is missing or has the wrong type.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sliderVp, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DotsIndicator.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.storeTimeOn = Utils.findRequiredViewAsType(source, R.id.storeTimeOn, "field 'storeTimeOn'", TextView.class);
    target.ratingNumber = Utils.findRequiredViewAsType(source, R.id.ratingNumber, "field 'ratingNumber'", TextView.class);
    target.reviewNumber = Utils.findRequiredViewAsType(source, R.id.reviewNumber, "field 'reviewNumber'", TextView.class);
    target.viewNumber = Utils.findRequiredViewAsType(source, R.id.viewNumber, "field 'viewNumber'", TextView.class);
    target.active = Utils.findRequiredViewAsType(source, R.id.active, "field 'active'", TextView.class);
    // Looked up untyped first because the same view is both cast into editImage and given a
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.editStore, "field 'editImage' and method 'editStore'");
    target.editImage = Utils.castView(view, R.id.editStore, "field 'editImage'", ImageView.class);
    editStoreView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been dispatched, so a fast double tap calls editStore() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.spam, "field 'spamImage' and method 'addSpam'");
    target.spamImage = Utils.castView(view, R.id.spam, "field 'spamImage'", ImageView.class);
    spamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSpam();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favoriteImage' and method 'favorite'");
    target.favoriteImage = Utils.castView(view, R.id.favorite, "field 'favoriteImage'", ImageView.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.qrImage, "field 'qrImage' and method 'showQrImageDialog'");
    target.qrImage = Utils.castView(view, R.id.qrImage, "field 'qrImage'", ImageView.class);
    qrImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQrImageDialog();
      }
    });
    // The back button, share view and section links below get only a handler and no activity
    // field, so only their listener reference is kept.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareStore, "method 'shareStore'");
    shareStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.products, "method 'goProducts'");
    productsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProducts();
      }
    });
    view = Utils.findRequiredView(source, R.id.services, "method 'goServices'");
    servicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.communications, "method 'goCommunications'");
    communicationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCommunications();
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'goStoreAddress'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goStoreAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.offers, "method 'goOffers'");
    offersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOffers();
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate, "method 'goEvaluate'");
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEvaluate();
      }
    });
  }

  /**
   * Must be called on an activity whose bindings are still live; afterwards the activity's view
   * fields are null and any use of them fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreDetailsActivity target = this.target;
    // A second unbind() throws rather than silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard is cleared before anything else, so a failure further down still leaves the object
    // counted as unbound.
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views of a layout it no
    // longer uses.
    target.barTitle = null;
    target.viewPager = null;
    target.indicator = null;
    target.storeName = null;
    target.storeTimeOn = null;
    target.ratingNumber = null;
    target.reviewNumber = null;
    target.viewNumber = null;
    target.active = null;
    target.editImage = null;
    target.spamImage = null;
    target.favoriteImage = null;
    target.qrImage = null;

    // The listeners capture target, so removing them breaks the link from each view back to the
    // activity.
    editStoreView.setOnClickListener(null);
    editStoreView = null;
    spamView.setOnClickListener(null);
    spamView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    qrImageView.setOnClickListener(null);
    qrImageView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    shareStoreView.setOnClickListener(null);
    shareStoreView = null;
    productsView.setOnClickListener(null);
    productsView = null;
    servicesView.setOnClickListener(null);
    servicesView = null;
    communicationsView.setOnClickListener(null);
    communicationsView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    offersView.setOnClickListener(null);
    offersView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
  }
}
