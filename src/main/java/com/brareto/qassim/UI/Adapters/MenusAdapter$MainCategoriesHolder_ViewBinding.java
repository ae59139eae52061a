/*
 * Looks up the category label and the menu container inside a MenusAdapter holder's item view and
 * assigns them to its fields. Unbind nulls both fields and can run only once.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class MenusAdapter$MainCategoriesHolder_ViewBinding implements Unbinder {
  private MenusAdapter.MainCategoriesHolder target;

  public MenusAdapter$MainCategoriesHolder_ViewBinding(MenusAdapter.MainCategoriesHolder target,
      View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layoutMenu, "field 'layoutMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MenusAdapter.MainCategoriesHolder target = this.target;
    // Calling unbind twice throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.layoutMenu = null;
  }
}
