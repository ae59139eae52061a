/*
 * Runs the app's home screen: a four-tab bottom bar that swaps fragments into the mainFrame
 * container, a side drawer whose entries open other screens, and a logout flow.
 * initializeComponents builds the tabs, then initMyComponents loads the home fragment, shows or
 * hides drawer items by the login status stored in mSharedPrefManager, and attaches the tab
 * listener that recolours icons, retitles the bar and loads the matching fragment. On any fragment
 * other than home, back returns to the home tab; on home, a second press within two seconds exits.
 * Logout asks for confirmation, then calls the server and clears the saved session only when it
 * reports success.
 */
package com.brareto.qassim.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.SideBarItems.AboutAppActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.ComplainsActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.ContactUsActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.FAQsActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.NotificationActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.SettingActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.SignInActivity;
import com.brareto.qassim.UI.Activities.SideBarItems.TermsActivity;
import com.brareto.qassim.UI.Fragments.CategoriesFragment;
import com.brareto.qassim.UI.Fragments.FavouriteFragment;
import com.brareto.qassim.UI.Fragments.MainFragment;
import com.brareto.qassim.UI.Fragments.ProfileFragment;
import com.brareto.qassim.UI.Fragments.SignInFragment;
import com.brareto.qassim.Uitls.CommonUtil;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends ParentActivity {
    /**
     * Badge count shown in notificationCount; static, so its value outlives any one instance of
     * this screen, and this class only displays it and resets it to zero.
     */
    public static int notificationNumber;
    /**
     * Static handle to a view of this activity; it is reassigned in initializeComponents, so it
     * points at the badge of the most recently created instance.
     */
    public static TextView notificationCount;
      @BindView(R.id.mainBarTitle)
    TextView title;
    @BindView(R.id.editProfile)
    ImageView editProfile;
    @BindView(R.id.profileImage)
    CircleImageView profileImage;
    @BindView(R.id.imageLogo)
    ImageView imageLogo;
    @BindView(R.id.tabs)
    TabLayout myTabs;
    @BindView(R.id.mainDrawer)
    DrawerLayout mDrawer;
    /**
     * Set by the first back press on the home fragment and cleared by a Runnable posted 2000 ms
     * later; only while it is true does back leave the screen.
     */
    boolean doubleClickToExit = false;

    @BindView(R.id.appLogo)
    ImageView appLogo;

    @BindView(R.id.goStoreDetails)
    TextView storeDetails;
    @BindView(R.id.goLogin)
    TextView login;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.goNotifications)
    LinearLayout notifications;
    @BindView(R.id.layoutProfileImage)
    LinearLayout layoutProfileImage;
    @BindView(R.id.myBar)
    RelativeLayout myBar;

    /**
     * Dialog and its child views are reassigned on every dialogForLogout call, so they always
     * refer to the latest dialog shown.
     */
    private Dialog dialogLogout;
    private LinearLayout cardLayout;
    private TextView agree, cancele, text_dialog;
    private TabLayout mainTab;

    /**
     * Layout inflated for this screen; the overrides below return false for each of the
     * ParentActivity options.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hideInputType() {
        return false;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Decides by the fragment currently in mainFrame, not by the selected tab.
        if (mActivity.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof MainFragment) {
            if (doubleClickToExit) {
                super.onBackPressed();
            } else {
                // Example: a press at 0 ms shows the toast and sets the flag; a second press at
                // 1500 ms exits, while one at 2500 ms finds the flag cleared and shows the toast
                // again.
                doubleClickToExit = true;
                CommonUtil.makeToast(mContext, getString(R.string.click_back_again));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleClickToExit = false;
                    }
                }, 2000);
            }
        } else {

            // Puts the bar back into the home-tab state; select() fires the tab listener only if
            // tab 0 was not already selected, and that listener's case 0 also loads a
            // MainFragment.
            myTabs.getTabAt(0).setIcon(R.drawable.home_tab_blue).setText(R.string.main).select();
            myTabs.getTabAt(1).setIcon(R.drawable.user_tab_gray).setText(null);
            myTabs.getTabAt(2).setIcon(R.drawable.like_tab_gray).setText(null);
            myTabs.getTabAt(3).setIcon(R.drawable.list_tab_gray).setText(null);

            title.setText(getString(R.string.main));
            title.setTextColor(getResources().getColor(R.color.colorAccent));
            editProfile.setVisibility(View.GONE);
            // The colour resource is loaded as a drawable so it can be the bar background.
            myBar.setBackground(getResources().getDrawable(R.color.colorWhite));
            loadFragment(new MainFragment());
        }
    }


    @OnClick(R.id.sideMenu)
    void openDrawer() {
        mDrawer.openDrawer(Gravity.START);
    }

    @OnClick(R.id.close)
    void closeDrawer() {
        mDrawer.closeDrawer(Gravity.START);
    }

    @OnClick(R.id.editProfile)
    void goEditProfile() {
        startActivity(new Intent(mContext, EditProfileActivity.class));
        // The transition is applied to the activity started on the previous line.
        Animatoo.animateSlideDown(mContext);

    }

    @OnClick(R.id.goStoreDetails)
    void goStoreDetails() {
        mDrawer.closeDrawer(Gravity.START);
        Intent intent = new Intent(mContext, StoreDetailsActivity.class);
        // Passes the integer 1 under the key "trader"; how it is read is up to
        // StoreDetailsActivity.
        intent.putExtra("trader",1);
        startActivity(intent);
        Animatoo.animateSwipeRight(mContext);
    }

    @OnClick(R.id.goNotifications)
    void goNotifications() {
        mDrawer.closeDrawer(Gravity.START);
        // Counter and badge are zeroed before the notification list opens, so the badge reads 0 on
        // return.
        notificationNumber = 0;
        notificationCount.setText(String.valueOf(notificationNumber));

        startActivity(new Intent(mContext, NotificationActivity.class));
        Animatoo.animateSwipeRight(mContext);
    }

    @OnClick(R.id.goLogin)
    void goLogin() {
        mDrawer.closeDrawer(Gravity.START);
        startActivity(new Intent(mContext, SignInActivity.class));
        Animatoo.animateSwipeRight(mContext);
    }

    @OnClick(R.id.goFAQs)
    void goFAQs() {
        mDrawer.closeDrawer(Gravity.START);
        startActivity(new Intent(mContext, FAQsActivity.class));
        Animatoo.animateSwipeRight(mContext);
    }

    @OnClick(R.id.goPolicy)
    void goPolicy() {
        mDrawer.closeDrawer(Gravity.START);
        startActivity(new Intent(mContext, TermsActivity.class));
        Animatoo.animateSwipeRight(mContext);
    }

    @OnClick(R.id.goSuggestions)
    void goSuggestions() {
        mDrawer.closeDrawer(Gravity.START);
        startActivity(new Intent(mContext, ComplainsActivity.class));
        Animatoo.animateSwipeRight(mContext);
    }

    @OnClick(R.id.goContactUs)
    void goContactUs() {
        mDrawer.closeDrawer(Gravity.START);
        startActivity(new Intent(mContext, ContactUsActivity.class));
        Animatoo.animateSwipeRight(mContext);
    }

    @OnClick(R.id.goAboutApp)
    void goAboutApp() {
        mDrawer.closeDrawer(Gravity.START);
        startActivity(new Intent(mContext, AboutAppActivity.class));
        Animatoo.animateSwipeRight(mContext);
    }

    @OnClick(R.id.goSetting)
    void goSetting() {
        mDrawer.closeDrawer(Gravity.START);
        startActivity(new Intent(mContext, SettingActivity.class));
        Animatoo.animateSwipeRight(mContext);
    }

    @OnClick(R.id.logout)
    void logout() {
        dialogForLogout();
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.main));
        notificationCount = findViewById(R.id.notificationCount);
        // The third argument selects this tab as it is added; the other three start grey and
        // without a label.
        myTabs.addTab(myTabs.newTab().setIcon(R.drawable.home_tab_blue).setText(R.string.main), 0, true);
        myTabs.addTab(myTabs.newTab().setIcon(R.drawable.user_tab_gray), 1);
        myTabs.addTab(myTabs.newTab().setIcon(R.drawable.like_tab_gray), 2);
        myTabs.addTab(myTabs.newTab().setIcon(R.drawable.list_tab_gray), 3);
        initMyComponents();
        // For a signed-in user, logs the stored device id and notification setting for debugging.
        if (mSharedPrefManager.getLoginStatus()) {
            Log.e("<<<Device_id", mSharedPrefManager.getUserDeviceId());
            Log.e("<<<notification", String.valueOf(mSharedPrefManager.getNotificationStatus()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSharedPrefManager.getLoginStatus()) {
            Picasso.get().load(mSharedPrefManager.getUserData().getAvatar()).into(profileImage);
        }
    }

    /**
     * Sets up the initial fragment and drawer and attaches the tab listener; called once from
     * initializeComponents.
     */
    void initMyComponents() {

        loadFragment(new MainFragment());

        if (mSharedPrefManager.getLoginStatus()) {

            login.setVisibility(View.GONE);
            imageLogo.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            notifications.setVisibility(View.VISIBLE);
            notificationCount.setText(String.valueOf(notificationNumber));
            layoutProfileImage.setVisibility(View.VISIBLE);
            // Only the "provider" user type gets the store-details entry; for other signed-in
            // users its visibility is left as the layout defines it.
            if (mSharedPrefManager.getUserData().getType().equals("provider")) {
                storeDetails.setVisibility(View.VISIBLE);
            }

        } else {
            login.setVisibility(View.VISIBLE);
            imageLogo.setVisibility(View.VISIBLE);
            logout.setVisibility(View.GONE);
            notifications.setVisibility(View.GONE);
            // The signed-out branch hides the badge itself, while the signed-in branch only shows
            // its parent layout and sets the text.
            notificationCount.setVisibility(View.GONE);
            layoutProfileImage.setVisibility(View.GONE);
            storeDetails.setVisibility(View.GONE);
        }
        // Every tab change is handled here: the chosen tab gets a blue icon and a label, the other
        // three get grey icons and no label, then the bar and fragment are updated.
        myTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                switch (tab.getPosition()) {

                    case 0:
                        myTabs.getTabAt(0).setIcon(R.drawable.home_tab_blue).setText(R.string.main);
                        myTabs.getTabAt(1).setIcon(R.drawable.user_tab_gray).setText(null);
                        myTabs.getTabAt(2).setIcon(R.drawable.like_tab_gray).setText(null);
                        myTabs.getTabAt(3).setIcon(R.drawable.list_tab_gray).setText(null);

                        title.setText(getString(R.string.main));
                        appLogo.setVisibility(View.VISIBLE);
                        title.setTextColor(getResources().getColor(R.color.colorAccent));
                        editProfile.setVisibility(View.GONE);
                        myBar.setBackground(getResources().getDrawable(R.color.colorWhite));
                        loadFragment(new MainFragment());
                        break;

                    case 1:
                        myTabs.getTabAt(1).setIcon(R.drawable.user_tab_blue).setText(R.string.account);
                        myTabs.getTabAt(0).setIcon(R.drawable.home_tab_gray).setText(null);
                        myTabs.getTabAt(2).setIcon(R.drawable.like_tab_gray).setText(null);
                        myTabs.getTabAt(3).setIcon(R.drawable.list_tab_gray).setText(null);

                        // Profile needs a signed-in user; otherwise the sign-in fragment is shown,
                        // and the title colour, edit button and bar background keep whatever the
                        // previous tab set.
                        if (mSharedPrefManager.getLoginStatus()) {
                            title.setText(getString(R.string.profile));
                            title.setTextColor(getResources().getColor(R.color.colorWhite));
                            editProfile.setVisibility(View.VISIBLE);
                            appLogo.setVisibility(View.GONE);
                            myBar.setBackground(getResources().getDrawable(R.color.colorOpenBlue));
                            loadFragment(new ProfileFragment());
                        } else {
                            title.setText(getString(R.string.login));
                            appLogo.setVisibility(View.VISIBLE);
                            loadFragment(new SignInFragment());
                        }
                        break;


                    case 2:
                        myTabs.getTabAt(2).setIcon(R.drawable.like_tab_blue).setText(R.string.favourite);
                        myTabs.getTabAt(1).setIcon(R.drawable.user_tab_gray).setText(null);
                        myTabs.getTabAt(0).setIcon(R.drawable.home_tab_gray).setText(null);
                        myTabs.getTabAt(3).setIcon(R.drawable.list_tab_gray).setText(null);

                        // Favourites follow the same login rule as the profile tab, with the same
                        // carry-over of bar styling in the signed-out branch.
                        if (mSharedPrefManager.getLoginStatus()) {
                            title.setText(getString(R.string.favourite));
                            title.setTextColor(getResources().getColor(R.color.colorAccent));
                            editProfile.setVisibility(View.GONE);
                            appLogo.setVisibility(View.VISIBLE);
                            myBar.setBackground(getResources().getDrawable(R.color.colorWhite));
                            loadFragment(new FavouriteFragment());
                        } else {
                            title.setText(getString(R.string.login));
                            appLogo.setVisibility(View.VISIBLE);
                            loadFragment(new SignInFragment());
                        }
                        break;

                    // Categories are shown whether or not the user is signed in.
                    case 3:
                        myTabs.getTabAt(3).setIcon(R.drawable.list_tab_blue).setText(R.string.categories);
                        myTabs.getTabAt(1).setIcon(R.drawable.user_tab_gray).setText(null);
                        myTabs.getTabAt(2).setIcon(R.drawable.like_tab_gray).setText(null);
                        myTabs.getTabAt(0).setIcon(R.drawable.home_tab_gray).setText(null);

                        title.setText(getString(R.string.categories));
                        title.setTextColor(getResources().getColor(R.color.colorAccent));
                        editProfile.setVisibility(View.GONE);
                        appLogo.setVisibility(View.VISIBLE);
                        myBar.setBackground(getResources().getDrawable(R.color.colorWhite));
                        loadFragment(new CategoriesFragment());
                        break;
                }

            }

            // Reselecting the current tab does nothing, so it does not reload its fragment.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    // switching fragments function
    private void loadFragment(Fragment fragment) {
        // replace drops whatever fragment is in mainFrame; the transaction is not added to the
        // back stack, so back presses reach onBackPressed instead of popping fragments, and commit
        // runs asynchronously.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainFrame, fragment);
        transaction.commit();
    }

    /**
     * Builds a new confirmation dialog on each call, reusing the card_delete_service layout with
     * its text replaced by the logout question.
     */
    private void dialogForLogout() {
        dialogLogout = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar);
        // A transparent window background leaves only the card's own drawing visible over the
        // full-screen theme.
        dialogLogout.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogLogout.setContentView(R.layout.card_delete_service);
        // Both a touch outside and the back key cancel the dialog without logging out.
        dialogLogout.setCanceledOnTouchOutside(true);
        dialogLogout.setCancelable(true);
        dialogLogout.show();
        cardLayout = dialogLogout.findViewById(R.id.cardLayout);
        agree = dialogLogout.findViewById(R.id.agree);
        cancele = dialogLogout.findViewById(R.id.cancel);
        text_dialog = dialogLogout.findViewById(R.id.text_dialog);
        text_dialog.setText(getString(R.string.sure_logout));


        // Confirming starts the network logout; the dialog stays open until the server reports
        // success.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutFromAccount();
            }
        });

        cancele.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialogLogout.cancel();

            }
        });
        // A tap on cardLayout also cancels, like the cancel button.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLogout.cancel();

            }
        });
    }

    /**
     * Sends the bearer token, device id and app language to the logout endpoint; enqueue runs the
     * request off the main thread, and Retrofit on Android delivers the callbacks on the main
     * thread, so they can touch views.
     */
    private void logoutFromAccount() {
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).logout("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), mSharedPrefManager.getUserDeviceId(), mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideMyProgressBar();
                // A non-2xx response only hides the progress bar, with no message and no change to
                // the session.
                if (response.isSuccessful()) {
                    // The server marks success with the value "1"; any other value shows the
                    // message it returned and keeps the user signed in.
                    if (response.body().getValue().equals("1")) {
                        // The stored login flag and user data are cleared before the sign-in
                        // screen starts; this activity is not finished here.
                        mSharedPrefManager.setLoginStatus(false);
                        mSharedPrefManager.Logout();
                        dialogLogout.cancel();
                        mDrawer.closeDrawer(Gravity.START);
                        startActivity(new Intent(mContext, SignInActivity.class));
                    } else {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On a network or parsing failure the session is left unchanged and the dialog
                // stays open, so the user can try again.
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                hideMyProgressBar();
            }
        });
    }
}
