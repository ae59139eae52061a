/*
 * Connects MainFragment's annotated view fields to the inflated layout and wires the search and
 * camera buttons to doSearch and scanQrCode. unbind undoes all of this. The constructor looks up
 * each view by id and requires it to exist with the expected type. It keeps the two button views
 * so their listeners can be removed later. After unbind, each of the fragment's bound view fields
 * is null.
 */
package com.brareto.qassim.UI.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View searchView;

  private View cameraView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // source or the view has another type. The layout and these ids must therefore stay in step.
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.rvOffers = Utils.findRequiredViewAsType(source, R.id.rv_offers, "field 'rvOffers'", RecyclerView.class);
    target.rvMostView = Utils.findRequiredViewAsType(source, R.id.rv_most_view, "field 'rvMostView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sliderVp, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DotsIndicator.class);
    target.lay_no_internet = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'lay_no_internet'", RelativeLayout.class);
    target.lay_content = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'lay_content'", LinearLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    target.offerText = Utils.findRequiredViewAsType(source, R.id.offerText, "field 'offerText'", TextView.class);
    target.specialOfferText = Utils.findRequiredViewAsType(source, R.id.specialOfferText, "field 'specialOfferText'", TextView.class);
    target.mostViewedText = Utils.findRequiredViewAsType(source, R.id.mostViewedText, "field 'mostViewedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'doSearch'");
    searchView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled
    // on the main thread, so a quick double tap starts a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'scanQrCode'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQrCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // unbind can run only once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
    target.rvProducts = null;
    target.rvOffers = null;
    target.rvMostView = null;
    target.viewPager = null;
    target.indicator = null;
    target.lay_no_internet = null;
    target.lay_content = null;
    target.searchText = null;
    target.offerText = null;
    target.specialOfferText = null;
    target.mostViewedText = null;

    // Removing the listeners stops the old views from holding references to the fragment through
    // them.
    searchView.setOnClickListener(null);
    searchView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
