/*
 * Lets a signed-in user set a new password. send runs validAndSend, which checks the two fields
 * and posts the new password to the reset endpoint with the stored token. When the reply value is
 * "1", the app opens the sign-in screen and closes every activity in the task. Any other value
 * shows the server's message.
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.SideBarItems.SignInActivity;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPasswordActivity extends ParentActivity {
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.confirmNewPassword)
    EditText confirmNewPassword;

    @OnClick(R.id.send)
    void send() {
        validAndSend();
    }
    @BindView(R.id.barTitle)
    TextView title;

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.forget_password2));
    }

    @OnClick(R.id.barBack)
    void back(){
        onBackPressed();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_password;
    }

    @Override
    protected boolean isRecycle() {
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
    protected boolean isFullScreen() {
        return false;
    }



    @Override
    protected boolean hideInputType() {
        return false;
    }

    /**
     * The checks stop at the first failure, in this order: new password filled, its length,
     * confirmation filled, confirmation matching. Each Validation call returns true when it finds
     * an error. Only the new password is sent.
     */
    void validAndSend() {
        if (Validation.checkEditTextError(newPassword, getString(R.string.required)))
            return;
        if (Validation.checkPasswordLength(newPassword, getString(R.string.password_length)))
            return;
        if (Validation.checkEditTextError(confirmNewPassword, getString(R.string.required)))
            return;
        if (Validation.validateConfirm_Password(newPassword, confirmNewPassword, getString(R.string.password_and_confirm)))
            return;

        showMyProgressBar();
        // The stored JWT goes in as a Bearer value, along with the app language.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .resetPassword("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), newPassword.getText().toString(), mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideMyProgressBar();
                        // A reply that is not successful only hides the progress bar and shows no
                        // message.
                        if (response.isSuccessful()){
                            if (response.body().getValue().equals("1")){
                                startActivity(new Intent(mContext, SignInActivity.class));
                                Animatoo.animateSwipeLeft(mContext);
                                // finishAffinity closes this screen and the ones below it in the
                                // task, so back cannot return to the reset flow.
                                finishAffinity();
                            }else {
                                CommonUtil.makeToast(mContext,response.body().getMsg());

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Network and parsing failures go to handleException, and the progress bar
                        // is hidden after that.
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();

                    }
                });

    }
}
