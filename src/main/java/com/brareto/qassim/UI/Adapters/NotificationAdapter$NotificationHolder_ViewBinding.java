/*
 * Wires a NotificationHolder to its row view: the constructor looks up the delete icon and body
 * text by id into the holder's fields, and unbind clears them again.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class NotificationAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationHolder target;

  public NotificationAdapter$NotificationHolder_ViewBinding(
      NotificationAdapter.NotificationHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.deleteNotification = Utils.findRequiredViewAsType(source, R.id.deleteNotification, "field 'deleteNotification'", ImageView.class);
    target.notificationBody = Utils.findRequiredViewAsType(source, R.id.notificationBody, "field 'notificationBody'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.NotificationHolder target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteNotification = null;
    target.notificationBody = null;
  }
}
