/*
 * Connects the product details screen's views to its fields and click handlers, then undoes that
 * link. The constructor looks up each required view by id and assigns the typed result to a field
 * on the activity. For clickable views it attaches a listener that calls the matching activity
 * method and keeps the view in a field here. unbind later detaches those listeners and clears
 * every field, so it may run only once per binding.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private ProductDetailsActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  private View editProductView;

  private View deleteProductView;

  private View favoriteView;

  private View barBackView;

  private View shareProductView;

  private View goToStoreView;

  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text describes the field; ButterKnife puts it in the exception it throws when the
    // id is missing or the view has a different type.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sliderVp, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DotsIndicator.class);
    target.likeNumber = Utils.findRequiredViewAsType(source, R.id.likeNumber, "field 'likeNumber'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.providerName = Utils.findRequiredViewAsType(source, R.id.providerName, "field 'providerName'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.viewNumber = Utils.findRequiredViewAsType(source, R.id.viewNumber, "field 'viewNumber'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.productDetails = Utils.findRequiredViewAsType(source, R.id.productDetails, "field 'productDetails'", TextView.class);
    // The view is looked up once and then cast because it serves both as a field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.editProduct, "field 'editImage' and method 'goEditProduct'");
    target.editImage = Utils.castView(view, R.id.editProduct, "field 'editImage'", ImageView.class);
    editProductView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap calls goEditProduct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEditProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteProduct, "field 'deleteImage' and method 'deleteMyProduct'");
    target.deleteImage = Utils.castView(view, R.id.deleteProduct, "field 'deleteImage'", ImageView.class);
    deleteProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteMyProduct();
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
    target.allSliderImages = Utils.findRequiredViewAsType(source, R.id.allSliderImages, "field 'allSliderImages'", TextView.class);
    target.numberImagesShow = Utils.findRequiredViewAsType(source, R.id.numberImagesShow, "field 'numberImagesShow'", TextView.class);
    // Back, share and go-to-store have no field on the activity, only a click handler, so nothing
    // is cast here.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareProduct, "method 'shareProduct'");
    shareProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToStore, "method 'goToStore'");
    goToStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStore();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // A second unbind fails here instead of running the cleanup again on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the views.
    target.barTitle = null;
    target.viewPager = null;
    target.indicator = null;
    target.likeNumber = null;
    target.productName = null;
    target.providerName = null;
    target.categoryName = null;
    target.viewNumber = null;
    target.productPrice = null;
    target.productDetails = null;
    target.editImage = null;
    target.deleteImage = null;
    target.favoriteImage = null;
    target.allSliderImages = null;
    target.numberImagesShow = null;

    // Listeners are removed before the references are dropped because each listener captures the
    // activity and would keep it reachable from the view.
    editProductView.setOnClickListener(null);
    editProductView = null;
    deleteProductView.setOnClickListener(null);
    deleteProductView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    shareProductView.setOnClickListener(null);
    shareProductView = null;
    goToStoreView.setOnClickListener(null);
    goToStoreView = null;
  }
}
