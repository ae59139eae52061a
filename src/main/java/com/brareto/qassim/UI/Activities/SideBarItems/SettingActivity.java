/*
 * Lets the user pick the app language, switch push notifications on or off, and delete their
 * account. Choosing a language stores it, applies it through CommonUtil.setConfig and restarts
 * MainActivity as a fresh task. The notification switch and the delete request send the stored JWT
 * as a Bearer token, so they rely on saved user data. For a guest, the switch only shows a toast
 * and then disables itself. Deleting goes through a bottom-sheet confirmation, then a server call
 * that logs the user out and restarts MainActivity on success.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.RegisterResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.Uitls.CommonUtil;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends ParentActivity {

    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.spinnerLang)
    Spinner spinnerLang;
    @BindView(R.id.deleteMyAccount)
    TextView deleteMyAccountTextView;
    @BindView(R.id.notificationStatus)
    Switch switchNotificationStatus;

    /**
     * A prompt entry at index 0, followed by the two languages; spinner positions map directly
     * onto these indices.
     */
    ArrayList<String> langList;
    ArrayAdapter<String> langSpinnerAdapter;
    /**
     * Last code chosen in the spinner, "ar" or "en"; it stays empty until a language entry is
     * picked.
     */
    String langType = "";
    /**
     * Created anew on each tap of the delete option and kept in a field so the success path of
     * deleteAccount can dismiss it.
     */
    BottomSheetDialog bottomSheetDialog;
    Button yesDelete, noDelete;
    /**
     * Value last sent to the server: 0 when the switch is turned on, 1 when it is turned off,
     * matching the meaning of getMute_notifications.
     */
    int mySwitch;

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
        Animatoo.animateSwipeLeft(mContext);
    }

    @OnClick(R.id.deleteMyAccount)
    void deleteMyAccount() {
        showBottomSheetDialog();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.setting));
        spinnerForLanguage();
        // Only a logged-in user has the saved user data and JWT that changeNotificationStatus and
        // deleteAccount read.
        if (mSharedPrefManager.getLoginStatus()) {
            deleteMyAccountTextView.setVisibility(View.VISIBLE);
            // The server field mute_notifications is 1 when muted, so the switch shows the
            // opposite: 1 gives unchecked, and any other value gives checked.
            if (mSharedPrefManager.getUserData().getMute_notifications() == 1) {
                switchNotificationStatus.setChecked(false);
            } else {
                switchNotificationStatus.setChecked(true);
            }
            // The listener is attached after the initial setChecked, so restoring the saved state
            // sends no request; each later toggle sends one, e.g. turning the switch off sends 1.
            switchNotificationStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mySwitch = 0;
                        changeNotificationStatus(mySwitch);
                    } else {
                        mySwitch = 1;
                        changeNotificationStatus(mySwitch);
                    }
                    Log.e("<<<mySwitch", String.valueOf(mySwitch));
                }
            });
        } else {
            // Guests get no change listener, so toggling never reaches the server; the first tap
            // shows a toast, forces the switch back off and disables it.
            switchNotificationStatus.setChecked(false);
            switchNotificationStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.makeToast(mContext, getString(R.string.register_first));
                    switchNotificationStatus.setChecked(false);
                    switchNotificationStatus.setEnabled(false);
                }
            });
        }

    }

    void spinnerForLanguage() {
        langList = new ArrayList<>();
        // Index 0 is a prompt, not a language: the spinner selects it on first layout and fires
        // onItemSelected with position 0, which matches no case, so opening this screen does not
        // restart the app.
        langList.add(0, getString(R.string.language));
        langList.add(1, getString(R.string.arabic));
        langList.add(2, getString(R.string.english));
        langSpinnerAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, langList);
        langSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLang.setAdapter(langSpinnerAdapter);
        spinnerLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {

                    case 1:
                        langType = "ar";
                        changeAppLang(langType);
                        break;

                    case 2:
                        langType = "en";
                        changeAppLang(langType);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Applies the locale and saves it for later launches, then starts MainActivity and calls
     * finishAffinity so the activities in the task are closed and the main screen is rebuilt with
     * the new language.
     */
    void changeAppLang(String lang) {

        CommonUtil.setConfig(lang, mContext);
        mLanguagePrefManager.setAppLanguage(lang);
        startActivity(new Intent(mContext, MainActivity.class));
        Animatoo.animateWindmill(mContext);
        finishAffinity();
    }

    /**
     * Tapping no only cancels the sheet; tapping yes starts the delete request, and the sheet
     * stays open until that request succeeds.
     */
    void showBottomSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(R.layout.card_deleta_account);
        bottomSheetDialog.setCancelable(true);

        // These ids belong to card_deleta_account, so the views are looked up in the sheet, not in
        // the activity layout.
        yesDelete = bottomSheetDialog.findViewById(R.id.yesDelete);
        noDelete = bottomSheetDialog.findViewById(R.id.noDelete);

        noDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.cancel();
            }
        });

        yesDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccount();
            }
        });

        bottomSheetDialog.show();
    }

    void deleteAccount() {
        showMyProgressBar();
        // The stored JWT is sent as a Bearer token, so this needs saved user data from a login.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).deleteAccount("Bearer " + mSharedPrefManager.getUserData().getJwt_token()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    // A value of "1" marks success; any other value shows the server's message and
                    // keeps the user signed in.
                    if (response.body().getValue().equals("1")) {
                        CommonUtil.makeToast(mContext, getString(R.string.deleted));
                        // Clears the stored user and the login flag before restarting
                        // MainActivity; finishAffinity removes this screen so back cannot return
                        // to it.
                        mSharedPrefManager.Logout();
                        mSharedPrefManager.setLoginStatus(false);
                        bottomSheetDialog.dismiss();
                        startActivity(new Intent(mContext, MainActivity.class));
                        finishAffinity();
                    } else {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideMyProgressBar();
            }
        });
    }

    /**
     * Sends the new mute value (0 or 1). On success it replaces the stored user data with the
     * server's copy and records the on/off flag. Unlike deleteAccount, it shows no progress bar.
     */
    void changeNotificationStatus(int status) {

        RetroWeb.getQassimRetrofit().create(ServicesApi.class).notificationStatus("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), status).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        mSharedPrefManager.setUserData(response.body().getData());
                        Log.e("<<<<motification", String.valueOf(response.body().getData().getMute_notifications()));
                        // Status 1 means muted, so the local flag becomes false and a toast
                        // confirms it; status 0 sets the flag to true without a toast.
                        if (status==1) {
                            mSharedPrefManager.setNotificationStatus(false);
                            CommonUtil.makeToast(mContext,getString(R.string.turned_off_notification));

                        }else {
                            mSharedPrefManager.setNotificationStatus(true);
                        }
                    } else {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
            }
        });
    }

    @Override
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean hideInputType() {
        return false;
    }
}
