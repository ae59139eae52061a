/*
 * Account-activation screen shown after registration: the user enters the code they received, and
 * it is sent with the saved bearer token and the app language. On a value of "1" SignInActivity
 * opens and finishAffinity() closes this activity and the ones beneath it in the task. A 60-second
 * CountDownTimer disables the resend link; it starts in initializeComponents() and again after
 * each successful resend. onPause() cancels the timer and re-enables the link.
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.RegisterResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.SideBarItems.SignInActivity;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidationCodeRegisterActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.resendCode)
    TextView resendCode;
    @BindView(R.id.validationCode)
    EditText validationCode;
    @BindView(R.id.myLayout)
    LinearLayout myLayout;
    /**
     * Set to true on each countdown tick; nothing in this class sets it back to false.
     */
    private Boolean startCount = false;
    /**
     * Current cooldown timer; replaced after a successful resend and cancelled in onPause().
     */
    CountDownTimer myCountDown;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_validation_code_register;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.register2));
        // 60,000 ms at 1,000 ms steps; the label shows whole seconds left truncated, e.g. 15,400
        // ms shows 15, and the link stays unclickable until onFinish().
        myCountDown = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                startCount = true;
                resendCode.setText(getString(R.string.please_wait) + " " + millisUntilFinished / 1000);
                resendCode.setClickable(false);
            }

            public void onFinish() {
                resendCode.setText(getString(R.string.resend_code));
                resendCode.setClickable(true);
            }
        }.start();
    }

    /**
     * Configuration hooks read by ParentActivity; each returns false for this screen.
     */
    @Override
    protected boolean isFullScreen() {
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
    protected boolean isRecycle() {
        return false;
    }


    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.activation)
    void activation() {
        validAndActiveAccount();
    }

    @OnClick(R.id.resendCode)
    void sendCodeAgain() {
        reSendCode();
    }

    /**
     * Returns without a request when Validation reports an error on the empty or invalid code
     * field; otherwise it shows the progress bar, which both callbacks hide again.
     */
    private void validAndActiveAccount() {
        if (Validation.checkEditTextError(validationCode, getString(R.string.required))) {
            return;
        }
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create
                (ServicesApi.class).activeAccount("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), validationCode.getText().toString()
                , mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        hideMyProgressBar();
                        // A non-2xx response only hides the progress bar and shows the user
                        // nothing.
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {
                                // The sign-in screen is started before finishAffinity(), so the
                                // new activity is already queued when this task's lower
                                // activities, including this one, are finished; pressing back from
                                // sign-in therefore cannot return to the registration steps.
                                startActivity(new Intent(mContext, SignInActivity.class));
                                Animatoo.animateFade(mContext);
                                finishAffinity();
                            } else {
                                // Any value other than "1" keeps the user here and shows the
                                // server's msg.
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        // A transport or parsing failure is reported through CommonUtil, and the
                        // progress bar is hidden after logging.
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });

    }

    /**
     * Requests a new code with only the bearer token; taps reach it only while the link is
     * clickable, which is after a countdown ends or after onPause().
     */
    void reSendCode() {

        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create
                (ServicesApi.class).resendCode("Bearer " + mSharedPrefManager.getUserData().getJwt_token())
                .enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        hideMyProgressBar();
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {
                                Snackbar.make(myLayout, getString(R.string.code_send_again), Snackbar.LENGTH_LONG).show();
                                // A fresh timer replaces the old one, which is already finished or
                                // cancelled whenever the link can be tapped.
                                myCountDown = new CountDownTimer(60000, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        startCount = true;
                                        resendCode.setText(getString(R.string.please_wait) + " " + millisUntilFinished / 1000);
                                        resendCode.setClickable(false);
                                    }

                                    public void onFinish() {
                                        resendCode.setText(getString(R.string.resend_code));
                                        resendCode.setClickable(true);
                                    }
                                }.start();

                            } else {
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

    /**
     * Cancels the running countdown and restores the link, so after returning the user can resend
     * immediately because nothing restarts the timer on resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        myCountDown.cancel();
        resendCode.setText(getString(R.string.resend_code));
        resendCode.setClickable(true);
    }
}
