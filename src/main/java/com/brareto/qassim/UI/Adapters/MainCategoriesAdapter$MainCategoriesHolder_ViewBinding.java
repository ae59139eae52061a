/*
 * Binds the category-name TextView of a MainCategoriesHolder. The constructor finds it by id and
 * throws if it is missing or not a TextView. unbind clears it and the target, and repeating unbind
 * throws IllegalStateException.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class MainCategoriesAdapter$MainCategoriesHolder_ViewBinding implements Unbinder {
  private MainCategoriesAdapter.MainCategoriesHolder target;

  public MainCategoriesAdapter$MainCategoriesHolder_ViewBinding(
      MainCategoriesAdapter.MainCategoriesHolder target, View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    MainCategoriesAdapter.MainCategoriesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
  }
}
