/*
 * Asks the server to start a password reset for the typed phone number and opens
 * ValidationCodeActivity when the server accepts. The send button runs validAndSend, which stops
 * on an empty field and otherwise sends the phone number with the app language while the progress
 * bar shows. A value of "1" in the response means accepted, and the response data is saved as user
 * data before the next screen opens. Any other value shows the server's message, and a network
 * failure goes to CommonUtil.handleException. The progress bar is hidden on both paths.
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.RegisterResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.phone)
    EditText phone;

    @OnClick(R.id.barBack)
    void back(){
        onBackPressed();
    }
    @OnClick(R.id.send)
    void send(){
    validAndSend();
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.forget_password2));
    }

    void validAndSend(){
        // checkEditTextError returns true and marks the field when it is empty, so nothing is
        // sent.
        if (Validation.checkEditTextError(phone,getString(R.string.required)))
            return;
        showMyProgressBar();
        // The app language is sent along with the phone number.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).forgetPassword(phone.getText().toString(),mLanguagePrefManager.getAppLanguage()
        ).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                hideMyProgressBar();
                // An unsuccessful HTTP status does nothing beyond hiding the progress bar.
                if (response.isSuccessful()){
                    if (response.body().getValue().equals("1")){
                        // The returned data is written to shared preferences before
                        // ValidationCodeActivity starts, so it is already stored when that screen
                        // opens.
                        mSharedPrefManager.setUserData(response.body().getData());
                        startActivity(new Intent(mContext,ValidationCodeActivity.class));
                        Animatoo.animateSlideUp(mContext);

                    }else {
                        CommonUtil.makeToast(mContext,response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                CommonUtil.handleException(mContext,t);
                t.printStackTrace();
                hideMyProgressBar();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget_password;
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
    protected boolean hideInputType() {
        return false;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
