/*
 * Binds the WebView field of RegisterAsTraderActivity by looking up its id in the given view, the
 * window's decor view by default. The lookup fails if the view is missing or not a WebView, and
 * unbind clears the field.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class RegisterAsTraderActivity_ViewBinding implements Unbinder {
  private RegisterAsTraderActivity target;

  public RegisterAsTraderActivity_ViewBinding(RegisterAsTraderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAsTraderActivity_ViewBinding(RegisterAsTraderActivity target, View source) {
    this.target = target;

    target.webSiteRegister = Utils.findRequiredViewAsType(source, R.id.webSiteRegister, "field 'webSiteRegister'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterAsTraderActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webSiteRegister = null;
  }
}
