/*
 * Binds FavouriteFragment's eight view fields to their ids in the inflated layout: two
 * RecyclerViews, the no-internet and content layouts, two loading indicators and two empty-state
 * texts. The constructor looks up each id in source and casts the view to the field's type, so the
 * fragment can use these fields only after the constructor has run. unbind sets every field to
 * null and drops the fragment reference.
 */
package com.brareto.qassim.UI.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FavouriteFragment_ViewBinding implements Unbinder {
  private FavouriteFragment target;

  public FavouriteFragment_ViewBinding(FavouriteFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks one of these ids, the constructor fails instead
    // of leaving the field null.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.rvFavourite = Utils.findRequiredViewAsType(source, R.id.rv_favourite, "field 'rvFavourite'", RecyclerView.class);
    target.lay_no_internet = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'lay_no_internet'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.aviMenu = Utils.findRequiredViewAsType(source, R.id.avi_menu, "field 'aviMenu'", AVLoadingIndicatorView.class);
    target.aviFavourite = Utils.findRequiredViewAsType(source, R.id.avi_favourite, "field 'aviFavourite'", AVLoadingIndicatorView.class);
    target.noMenu = Utils.findRequiredViewAsType(source, R.id.noMenu, "field 'noMenu'", TextView.class);
    target.noFavourite = Utils.findRequiredViewAsType(source, R.id.noFavourite, "field 'noFavourite'", TextView.class);
  }

  @Override
  public void unbind() {
    FavouriteFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so the views are
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.rvFavourite = null;
    target.lay_no_internet = null;
    target.content = null;
    target.aviMenu = null;
    target.aviFavourite = null;
    target.noMenu = null;
    target.noFavourite = null;
  }
}
