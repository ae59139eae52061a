/*
 * Connects a ShowImageSliderActivity to its layout. It stores the pager and dots indicator in the
 * activity's fields and sends clicks on the close view to the activity's close method. unbind
 * clears the fields and the listener, and a second call throws.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ShowImageSliderActivity_ViewBinding implements Unbinder {
  private ShowImageSliderActivity target;

  private View closeView;

  @UiThread
  public ShowImageSliderActivity_ViewBinding(ShowImageSliderActivity target) {
    // Uses the decor view, so lookups cover the whole window once its content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageSliderActivity_ViewBinding(final ShowImageSliderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing or the view has another type; the quoted name appears in the
    // error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sliderVp, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DotsIndicator.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    // Debounced, so a rapid double tap on close triggers onBackPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageSliderActivity target = this.target;
    // target doubles as the bound flag; clearing it marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
