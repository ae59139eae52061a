/*
 * Screen where the user types a verification code in the password-recovery flow and sends it to
 * the server. The code is checked with the saved user's bearer token and the app language; on a
 * value of "1" the returned user data replaces the saved data and NewPasswordActivity opens. A
 * resend link is disabled for 60 seconds by a CountDownTimer started in initializeComponents().
 * The timer is recreated after each successful resend. onPause() cancels the timer and re-enables
 * the link at once.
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
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidationCodeActivity extends ParentActivity {

    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.resendCode)
    TextView resendCode;
    @BindView(R.id.validationCode)
    EditText validationCode;
    @BindView(R.id.myLayout)
    LinearLayout myLayout;
    /**
     * Current cooldown timer; it is replaced after each successful resend, and onPause() cancels
     * whichever timer is current.
     */
    CountDownTimer myCountDown;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_validation_code;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.forget_password2));
        // Runs for 60,000 ms with ticks every 1,000 ms; the label shows millisUntilFinished / 1000
        // truncated, e.g. 42,700 ms left shows 42.
        myCountDown = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                resendCode.setText(getString(R.string.please_wait) + " " + millisUntilFinished / 1000);
                // Disabling the link on every tick keeps it unclickable for the whole cooldown, so
                // resend cannot be triggered again mid-count.
                resendCode.setClickable(false);
            }

            // After the countdown the link shows its normal text and accepts taps again.
            public void onFinish() {
                resendCode.setText(getString(R.string.resend_code));
                resendCode.setClickable(true);
            }
        }.start();

    }

    /**
     * These hooks configure ParentActivity for this screen; every one of them returns false here.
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


    /**
     * Back, send and resend taps reach these methods through the binding class, which wires them
     * to the barBack, send and resendCode views.
     */
    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.send)
    void send() {
        validAndSend();
    }

    @OnClick(R.id.resendCode)
    void sendCodeAgain() {
        reSendCode();
    }

    /**
     * Sends the entered code only when Validation reports no error on the field; otherwise it
     * returns before any network call is made.
     */
    void validAndSend() {
        if (Validation.checkEditTextError(validationCode, getString(R.string.required))) {
            return;
        }
        // The progress bar shown here is hidden again in both callbacks, whether the response
        // succeeds or fails.
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create
                (ServicesApi.class).checkCode("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), validationCode.getText().toString()
                , mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        hideMyProgressBar();
                        // A non-2xx response only hides the progress bar; no message is shown to
                        // the user.
                        if (response.isSuccessful()) {
                            // The server signals success with value "1"; any other value shows the
                            // server's msg as a toast and the user stays on this screen.
                            if (response.body().getValue().equals("1")) {
                                // The saved user data is replaced with the response's before
                                // NewPasswordActivity starts.
                                mSharedPrefManager.setUserData(response.body().getData());
                                startActivity(new Intent(mContext, NewPasswordActivity.class));
                                Animatoo.animateSlideUp(mContext);

                            } else {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        // On a network or parsing failure, CommonUtil reports the error, the stack
                        // trace is logged and the progress bar is hidden.
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });

    }

    /**
     * Asks the server to send a new code using only the bearer token; the link can be tapped only
     * when it is clickable, which is after a countdown ends or after onPause().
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
                                // Reassigning is safe because the old timer has either finished or
                                // been cancelled by onPause(), the only states in which the link
                                // is clickable.
                                myCountDown = new CountDownTimer(60000, 1000) {
                                    public void onTick(long millisUntilFinished) {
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
     * Stops the countdown while the screen is paused and re-enables the link; no timer restarts on
     * resume, so the user can request a resend straight away.
     */
    @Override
    protected void onPause() {
        super.onPause();
        myCountDown.cancel();
        resendCode.setText(getString(R.string.resend_code));
        resendCode.setClickable(true);
    }
}
