/*
 * Connects the product list screen's title, add button, loading indicator and search field to the
 * activity, and sets click handlers for add, back, filter and search. The views are looked up from
 * the window's decor view unless a root view is passed in. Clicks go through ButterKnife's
 * debouncing listener, so a quick second tap is dropped. unbind clears the fields and listeners
 * and may be called only once.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ProductsActivity_ViewBinding implements Unbinder {
  private ProductsActivity target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View addProductView;

  private View barBackView;

  private View filterView;

  private View searchView;

  public ProductsActivity_ViewBinding(ProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductsActivity_ViewBinding(final ProductsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    // The add button is both a field, whose visibility getMyData changes, and a click target, so
    // it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.addProduct, "field 'addProduct' and method 'addProduct'");
    target.addProduct = Utils.castView(view, R.id.addProduct, "field 'addProduct'", Button.class);
    addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProduct();
      }
    });
    // The loading indicator is bound without a listener; it is only shown and hidden by the
    // activity.
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "method 'filterSearch'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'doSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
  }

  @Override
  public void unbind() {
    ProductsActivity target = this.target;
    // A cleared target means unbind already ran, and running it again fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.addProduct = null;
    target.avi = null;
    target.searchText = null;

    // Each listener holds a reference to the activity, so it is removed before the view reference
    // is dropped.
    addProductView.setOnClickListener(null);
    addProductView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
