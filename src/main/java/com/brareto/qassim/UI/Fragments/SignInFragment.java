/*
 * Signs a user in with phone and password, sending the device's push token, the platform string
 * android and the app language along with them. An active account is stored as logged in, and the
 * app moves to MainActivity with the tasks beneath it finished. Any other status stores the
 * returned user data without the login flag and opens code validation. The remaining buttons open
 * the forgotten-password, plain registration and trader registration screens.
 */
package com.brareto.qassim.UI.Fragments;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.BaseFragment;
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

public class SignInFragment extends BaseFragment {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.traderAccount)
    TextView traderAccount;
    @BindView(R.id.content)
    NestedScrollView content;
    @BindView(R.id.lay_no_internet)
    RelativeLayout lay_no_internet;

    /**
     * Push token fetched on each login attempt. It is kept so that the same value is saved as the
     * device id when login succeeds.
     */
    String deviceId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sign_in;
    }

    @Override
    protected void initializeComponents(View view) {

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

    private void validAndLogin() {
        // The || stops at the first field that fails, so with an empty phone the password field is
        // not checked.
        if (Validation.checkEditTextError(phone, getString(R.string.required)) || Validation.checkEditTextError(password, getString(R.string.required))) {
            return;
        }
        // The token comes from MyFirebaseMessagingService.getPushToken just before the request is
        // sent.
        deviceId = MyFirebaseMessagingService.getPushToken(mContext);
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .signIn(phone.getText().toString(), password.getText().toString(), deviceId, "android", mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        hideMyProgressBar();
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {

                                // Only the status active counts as logged in; the device id, user
                                // data and login flag are saved before MainActivity starts.
                                if (response.body().getStatus().equals("active")) {
                                    mSharedPrefManager.setUserDeviceId(deviceId);
                                    mSharedPrefManager.setUserData(response.body().getData());
                                    mSharedPrefManager.setLoginStatus(true);
                                    startActivity(new Intent(mContext, MainActivity.class));
                                    Animatoo.animateFade(mContext);
                                    // finishAffinity finishes this activity and those beneath it
                                    // with the same affinity, so pressing back in MainActivity
                                    // does not return to sign-in.
                                    getActivity().finishAffinity();
                                } else {
                                    // For a non-active account the user data is saved but the
                                    // login flag and device id are not.
                                    // ValidationCodeRegisterActivity starts with no extras, and
                                    // this screen stays open beneath it.
                                    mSharedPrefManager.setUserData(response.body().getData());
                                    CommonUtil.makeToast(mContext, response.body().getMsg());
                                    startActivity(new Intent(mContext, ValidationCodeRegisterActivity.class));
                                    Animatoo.animateSwipeRight(mContext);
                                }
                            } else {
                                // For a value other than 1 the server's message is toasted. A
                                // non-2xx status ends with only the progress bar hidden.
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        // A failed call hands the throwable to CommonUtil.handleException and
                        // leaves the typed phone and password in place for another try.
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
}
