/*
 * Signs a user in with phone and password. Once both fields pass the required check, the push
 * token is read and sent along with the credentials, the platform name "android" and the app
 * language. An accepted, active account is stored as logged in, and MainActivity is restarted as a
 * fresh task. An accepted account with any other status is saved without the login flag and sent
 * on to the code validation screen. Both the back key and the bar's back button restart
 * MainActivity instead of returning to the previous screen.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Fcm.MyFirebaseMessagingService;
import com.brareto.qassim.Models.RegisterResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.ForgetPasswordActivity;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.RegisterActivity;
import com.brareto.qassim.UI.Activities.RegisterAsTraderActivity;
import com.brareto.qassim.UI.Activities.ValidationCodeRegisterActivity;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInActivity extends ParentActivity {

    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.lay_no_internet)
    RelativeLayout lay_no_internet;
    @BindView(R.id.content)
    NestedScrollView content;
    @BindView(R.id.traderAccount)
    TextView traderAccount;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;

    /**
     * Push token read at login; it is saved as the user's device id only after an active sign-in.
     */
    String deviceId;

    /**
     * Starts MainActivity and finishes the activities in the task, so leaving sign-in always lands
     * on a fresh main screen.
     */
    @OnClick(R.id.barBack)
    void back() {
        startActivity(new Intent(mContext, MainActivity.class));
        finishAffinity();
        Animatoo.animateSwipeLeft(mContext);
    }

    /**
     * Sends the system back key through the same restart path as the bar button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @OnClick(R.id.forgetPassword)
    void forgetPassword() {
        startActivity(new Intent(mContext, ForgetPasswordActivity.class));
        Animatoo.animateSlideUp(mContext);
    }

    @OnClick(R.id.newAccount)
    void newAccount() {
        startActivity(new Intent(mContext, RegisterActivity.class));
        Animatoo.animateSlideUp(mContext);

    }

    @OnClick(R.id.traderAccount)
    void traderAccount() {
        startActivity(new Intent(mContext, RegisterAsTraderActivity.class));
        Animatoo.animateSwipeRight(mContext);
    }


    @OnClick(R.id.login)
    void login() {
        validAndLogin();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.login));
    }

    /**
     * If either check returns true, no request is sent; because of ||, the password is checked
     * only when the phone field passes.
     */
    private void validAndLogin() {
        if (Validation.checkEditTextError(phone, getString(R.string.required)) ||
                Validation.checkEditTextError(password, getString(R.string.required))) {
            return;
        }

        // Read on every attempt, so the token sent is the one current at login time.
        deviceId= MyFirebaseMessagingService.getPushToken(mContext);

        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).signIn(phone.getText().toString(), password.getText().toString(), deviceId, "android", mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    // A value of "1" means the credentials were accepted; the status then decides
                    // whether the account still needs code validation.
                    if (response.body().getValue().equals("1")) {
                        if (response.body().getStatus().equals("active")) {
                            mSharedPrefManager.setUserDeviceId(deviceId);
                            mSharedPrefManager.setUserData(response.body().getData());
                            mSharedPrefManager.setLoginStatus(true);
                            startActivity(new Intent(mContext, MainActivity.class));
                            Animatoo.animateFade(mContext);
                            finishAffinity();
                        } else {
                            // The user data is stored but the login status is not set, and this
                            // activity stays on the back stack beneath the validation screen.
                            mSharedPrefManager.setUserData(response.body().getData());
                            CommonUtil.makeToast(mContext,response.body().getMsg());
                            startActivity(new Intent(mContext, ValidationCodeRegisterActivity.class));
                            Animatoo.animateSwipeRight(mContext);
                        }
                    } else {
                        // Rejected credentials only show the server's message; the fields keep
                        // what was typed.
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                hideMyProgressBar();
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
