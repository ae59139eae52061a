/*
 * Binds EditAsTraderActivity's webSiteEdit field to the WebView with id webSiteEdit, found under a
 * given root view or, by default, the window's decor view. unbind() nulls that field again.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class EditAsTraderActivity_ViewBinding implements Unbinder {
  private EditAsTraderActivity target;

  public EditAsTraderActivity_ViewBinding(EditAsTraderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAsTraderActivity_ViewBinding(EditAsTraderActivity target, View source) {
    this.target = target;

    target.webSiteEdit = Utils.findRequiredViewAsType(source, R.id.webSiteEdit, "field 'webSiteEdit'", WebView.class);
  }

  @Override
  public void unbind() {
    EditAsTraderActivity target = this.target;
    // unbind() can succeed only once; the target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webSiteEdit = null;
  }
}
