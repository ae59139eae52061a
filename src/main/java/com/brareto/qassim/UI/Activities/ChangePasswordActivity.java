/*
 * Lets a signed-in user set a new password. The send button runs four checks in order, and only
 * when all pass does it send the new password with the stored JWT to the change-password endpoint.
 * A reply with value "1" shows the server's message and closes the screen; any other value shows
 * the message and keeps the screen open.
 */
package com.brareto.qassim.UI.Activities;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.confirmNewPassword)
    EditText confirmNewPassword;


    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_password;

    }

    @Override
    protected boolean isFullScreen() {
        return false;

    }

    @Override
    protected boolean hideInputType() {
        return false;
    }

    @Override
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.change_password));

    }

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.send)
    void send() {
        validAndSend();
    }

    void validAndSend() {
        // A true result from any Validation check stops the send. The order is required, length,
        // confirm required, then match, so checks after the first failure do not run.
        if (Validation.checkEditTextError(newPassword, getString(R.string.required)))
            return;
        if (Validation.checkPasswordLength(newPassword, getString(R.string.password_length)))
            return;
        if (Validation.checkEditTextError(confirmNewPassword, getString(R.string.required)))
            return;
        if (Validation.validateConfirm_Password(newPassword, confirmNewPassword, getString(R.string.password_and_confirm)))
            return;

        // The progress bar is hidden again in both callbacks.
        showMyProgressBar();
        // The authorization value is "Bearer " plus the token from the saved user data; only the
        // new password is sent, not the confirmation.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .changePassword("Bearer "+mSharedPrefManager.getUserData().getJwt_token(), newPassword.getText().toString(),mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideMyProgressBar();
                        // An HTTP error only hides the progress bar; no message is shown and the
                        // screen stays open.
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                                finish();
                            } else {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });


    }
}
