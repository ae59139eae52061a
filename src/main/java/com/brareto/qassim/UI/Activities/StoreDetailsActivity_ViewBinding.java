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

/**
 * Binds the store details views and click handlers onto a StoreDetailsActivity and undoes that in
 * unbind. Each clickable view is kept in its own field so unbind can detach its listener, because
 * every listener holds the activity.
 */
public class StoreDetailsActivity_ViewBinding implements Unbinder {
  private StoreDetailsActivity target;

  private View view7f0801c3;

  private View view7f08022b;

  private View view7f0800b0;

  private View view7f0802ad;

  private View view7f0800ee;

  private View view7f0801ab;

  private View view7f080177;

  private View view7f08011b;

  private View view7f080149;

  private View view7f0800d6;

  private View view7f080178;

  private View view7f0800ea;

  /**
   * Looks up every view from the window's decor view, so the activity's content view must be set
   * before this runs.
   */
  @UiThread
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another type, throws here at bind time,
   * and the message names the quoted field or method.
   */
  @UiThread
  public StoreDetailsActivity_ViewBinding(final StoreDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sliderVp, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DotsIndicator.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.storeTimeOn = Utils.findRequiredViewAsType(source, R.id.storeTimeOn, "field 'storeTimeOn'", TextView.class);
    target.ratingNumber = Utils.findRequiredViewAsType(source, R.id.ratingNumber, "field 'ratingNumber'", TextView.class);
    target.reviewNumber = Utils.findRequiredViewAsType(source, R.id.reviewNumber, "field 'reviewNumber'", TextView.class);
    target.viewNumber = Utils.findRequiredViewAsType(source, R.id.viewNumber, "field 'viewNumber'", TextView.class);
    target.active = Utils.findRequiredViewAsType(source, R.id.active, "field 'active'", TextView.class);
    // One lookup fills the editImage field and also attaches the editStore click handler.
    view = Utils.findRequiredView(source, R.id.editStore, "field 'editImage' and method 'editStore'");
    target.editImage = Utils.castView(view, R.id.editStore, "field 'editImage'", ImageView.class);
    view7f0801c3 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run its next queued task. A fast double tap therefore calls editStore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.spam, "field 'spamImage' and method 'addSpam'");
    target.spamImage = Utils.castView(view, R.id.spam, "field 'spamImage'", ImageView.class);
    view7f08022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSpam();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favoriteImage' and method 'favorite'");
    target.favoriteImage = Utils.castView(view, R.id.favorite, "field 'favoriteImage'", ImageView.class);
    view7f0800b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.qrImage, "field 'qrImage' and method 'showQrImageDialog'");
    target.qrImage = Utils.castView(view, R.id.qrImage, "field 'qrImage'", ImageView.class);
    view7f0802ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQrImageDialog();
      }
    });
    // barBack has no field. The view is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareStore, "method 'shareStore'");
    view7f0801ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.products, "method 'goProducts'");
    view7f080177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProducts();
      }
    });
    view = Utils.findRequiredView(source, R.id.services, "method 'goServices'");
    view7f08011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.communications, "method 'goCommunications'");
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCommunications();
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'goStoreAddress'");
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goStoreAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.offers, "method 'goOffers'");
    view7f080178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOffers();
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate, "method 'goEvaluate'");
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEvaluate();
      }
    });
  }

  /**
   * Can be called once. A second call throws because target is already null. The activity's fields
   * are cleared first, then each listener is removed so the views no longer reference the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
    view7f08022b.setOnClickListener(null);
    view7f08022b = null;
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
    view7f080177.setOnClickListener(null);
    view7f080177 = null;
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
    view7f080178.setOnClickListener(null);
    view7f080178 = null;
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
  }
}
