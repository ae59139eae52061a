/*
 * Collects name, phone, email and two copies of the password, checks them one after another, and
 * submits a registration request. The check chain stops at the first failing field, and only a
 * full pass reaches registerNew. On a reply marked successful, the returned user data is stored
 * and the screen is replaced by the code verification screen. Other replies show the server
 * message or the error handler's output.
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

public class RegisterActivity extends ParentActivity {


    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.confirmPassword)
    EditText confirmPassword;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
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
    protected boolean hideInputType() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isRecycle() {
        // This screen has no list, unlike ProductsActivity, which returns true here.
        return false;
    }
    @OnClick(R.id.barBack)
    void back(){
        onBackPressed();
    }

    @OnClick(R.id.register)
    void register(){validAndRegister();
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.register2));
    }

    /**
     * Each Validation call returns true when its field fails, so the order below decides which
     * error the user sees first. For example, a too-short phone is reported before an empty email
     * field is checked.
     */
    void validAndRegister(){
        if (Validation.checkEditTextError(name, getString(R.string.required)))
            return;
        if (Validation.checkEditTextError(phone, getString(R.string.required)))
            return;
        if (Validation.checkPhoneLength(phone, getString(R.string.phone_length)))
            return;
        if (Validation.checkEditTextError(email, getString(R.string.required)))
            return;
        if (Validation.validateEmail(email, getString(R.string.enter_correct_email)))
            return;
        if (Validation.checkEditTextError(password, getString(R.string.required)))
            return;
        if (Validation.checkPasswordLength(password, getString(R.string.password_length)))
            return;
        if (Validation.checkEditTextError(confirmPassword, getString(R.string.required)))
            return;
        // Compares the two password fields only after both have passed their own checks.
        if (Validation.validateConfirm_Password(
                password, confirmPassword, getString(R.string.password_and_confirm)))
            return;
        registerNew();
    }

    private void registerNew() {

        showMyProgressBar();
        // The values are read from the fields at submit time and sent with the current app
        // language.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .registerNewAccount(name.getText().toString(),phone.getText().toString(),
                        email.getText().toString(),password.getText().toString(),
                        mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        hideMyProgressBar();
                        // A reply that is not HTTP-successful only hides the progress bar, without
                        // any message to the user.
                        if (response.isSuccessful()){

                            if (response.body().getValue().equals("1")){
                                // The user data is stored before the verification screen starts,
                                // so that screen can read it from the shared preferences.
                                mSharedPrefManager.setUserData(response.body().getData());
                                startActivity(new Intent(mContext,ValidationCodeRegisterActivity.class));
                                Animatoo.animateFade(mContext);
                                // finish removes the form from the back stack, so going back from
                                // verification does not reopen it.
                                finish();
                            }else {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        // Network or parsing failures go to the shared handler, and the progress
                        // bar is hidden in both outcomes.
                        CommonUtil.handleException(mContext,t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });
    }

}
