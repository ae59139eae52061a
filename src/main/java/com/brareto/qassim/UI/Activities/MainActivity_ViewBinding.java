/*
 * Connects MainActivity's widget fields and click handlers to the views inside a given root view,
 * and undoes that in unbind. The one-argument constructor passes the activity window's decor view
 * as the root to the two-argument constructor. That constructor looks up each id, stores the typed
 * views in the activity's fields, and keeps every clickable view in its own fields. Each click
 * listener forwards to exactly one activity method. unbind clears the activity fields, detaches
 * the kept listeners and may run only once.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null here is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * This and the following View fields hold the clickable views so unbind can later remove their
   * listeners; the activity itself does not keep all of them.
   */
  private View editProfileView;

  private View goLoginView;

  private View goStoreDetailsView;

  private View goNotificationsView;

  private View logoutView;

  private View sideMenuView;

  private View closeView;

  private View goFAQsView;

  private View goPolicyView;

  private View goSuggestionsView;

  private View goContactUsView;

  private View goAboutAppView;

  private View goSettingView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TabLayout; the quoted
    // text only names the field in that error message.
    target.myTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'myTabs'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.mainBarTitle, "field 'title'", TextView.class);
    target.myBar = Utils.findRequiredViewAsType(source, R.id.myBar, "field 'myBar'", RelativeLayout.class);
    // editProfile is both a field and a click target, so it is found once as a plain View, cast
    // for the field, then given its listener.
    view = Utils.findRequiredView(source, R.id.editProfile, "field 'editProfile' and method 'goEditProfile'");
    target.editProfile = Utils.castView(view, R.id.editProfile, "field 'editProfile'", ImageView.class);
    editProfileView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a fast double tap calls goEditProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEditProfile();
      }
    });
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.mainDrawer, "field 'mDrawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.goLogin, "field 'login' and method 'goLogin'");
    target.login = Utils.castView(view, R.id.goLogin, "field 'login'", TextView.class);
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.goStoreDetails, "field 'storeDetails' and method 'goStoreDetails'");
    target.storeDetails = Utils.castView(view, R.id.goStoreDetails, "field 'storeDetails'", TextView.class);
    goStoreDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goStoreDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.goNotifications, "field 'notifications' and method 'goNotifications'");
    target.notifications = Utils.castView(view, R.id.goNotifications, "field 'notifications'", LinearLayout.class);
    goNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNotifications();
      }
    });
    target.layoutProfileImage = Utils.findRequiredViewAsType(source, R.id.layoutProfileImage, "field 'layoutProfileImage'", LinearLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
    target.appLogo = Utils.findRequiredViewAsType(source, R.id.appLogo, "field 'appLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'logout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // From here on the views only trigger activity methods; no activity field receives them, so
    // they are reachable only through this class's fields.
    view = Utils.findRequiredView(source, R.id.sideMenu, "method 'openDrawer'");
    sideMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'closeDrawer'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.goFAQs, "method 'goFAQs'");
    goFAQsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFAQs();
      }
    });
    view = Utils.findRequiredView(source, R.id.goPolicy, "method 'goPolicy'");
    goPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.goSuggestions, "method 'goSuggestions'");
    goSuggestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSuggestions();
      }
    });
    view = Utils.findRequiredView(source, R.id.goContactUs, "method 'goContactUs'");
    goContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.goAboutApp, "method 'goAboutApp'");
    goAboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAboutApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.goSetting, "method 'goSetting'");
    goSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
  }

  @Override
  public void unbind() {
    // The reference is copied to a local so the activity can still be reached after the field is
    // cleared on the next lines.
    MainActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so views can be released
    // while the activity still exists.
    target.myTabs = null;
    target.title = null;
    target.myBar = null;
    target.editProfile = null;
    target.mDrawer = null;
    target.login = null;
    target.storeDetails = null;
    target.notifications = null;
    target.layoutProfileImage = null;
    target.profileImage = null;
    target.imageLogo = null;
    target.appLogo = null;
    target.logout = null;

    // Each anonymous listener holds the final target, so a view that kept its listener would keep
    // the activity reachable.
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;
    goStoreDetailsView.setOnClickListener(null);
    goStoreDetailsView = null;
    goNotificationsView.setOnClickListener(null);
    goNotificationsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    sideMenuView.setOnClickListener(null);
    sideMenuView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    goFAQsView.setOnClickListener(null);
    goFAQsView = null;
    goPolicyView.setOnClickListener(null);
    goPolicyView = null;
    goSuggestionsView.setOnClickListener(null);
    goSuggestionsView = null;
    goContactUsView.setOnClickListener(null);
    goContactUsView = null;
    goAboutAppView.setOnClickListener(null);
    goAboutAppView = null;
    goSettingView.setOnClickListener(null);
    goSettingView = null;
  }
}
