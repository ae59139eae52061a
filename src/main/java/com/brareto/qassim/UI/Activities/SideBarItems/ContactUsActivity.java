/*
 * Loads the app's contact details from the server into three text views when the screen starts,
 * and posts a user's message with a phone number. Both requests pass the app language from
 * preferences and treat the string "1" in value as success, otherwise showing the server's msg as
 * a toast. The send runs only after validAndSend's field checks pass, and a successful send closes
 * the screen.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.ContactInfoResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the app owner's phone, email and address, and sends the owner a message with a phone number
 * to reply to.
 */
public class ContactUsActivity extends ParentActivity {

    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.appPhone)
    TextView appPhone;
    @BindView(R.id.appEmail)
    TextView appEmail;
    @BindView(R.id.appAddress)
    TextView appAddress;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.message)
    EditText message;

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
        // Back navigation runs first, then the swipe-left transition.
        Animatoo.animateSwipeLeft(mContext);
    }

    @OnClick(R.id.send)
    void send() {
        // Unlike the complaints screen, no login check comes first, so a guest can send too.
        validAndSend();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.contact_us));
        // Called only from initializeComponents, so the details are fetched each time the activity
        // is created.
        getContactInfo();
    }

    private void getContactInfo() {
        // The blocking progress bar covers the screen until either callback hides it.
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getContactInfo(mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<ContactInfoResponse>() {
            @Override
            public void onResponse(Call<ContactInfoResponse> call, Response<ContactInfoResponse> response) {
                hideMyProgressBar();
                // A non-2xx status leaves the three texts showing whatever the layout holds.
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        appPhone.setText(response.body().getData().getPhone());
                        appEmail.setText(response.body().getData().getEmail());
                        appAddress.setText(response.body().getData().getAddress());
                    } else {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactInfoResponse> call, Throwable t) {
                // Only the progress bar is hidden here; the contact texts stay unfilled.
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                hideMyProgressBar();
            }
        });
    }

    /**
     * Checks run top to bottom and stop at the first failure: phone required, its length, then
     * message required.
     */
    void validAndSend() {
        if (Validation.checkEditTextError(phone, getString(R.string.required)))
            return;
        // The length check runs only after the required check has passed.
        if (Validation.checkPhoneLength(phone, getString(R.string.phone_length)))
            return;
        if (Validation.checkEditTextError(message, getString(R.string.required)))
            return;

        showMyProgressBar();
        // Same path as getContactInfo; the message and phone in the query make it a send.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .contactUs(message.getText().toString(), phone.getText().toString(), mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<ContactInfoResponse>() {
                    @Override
                    public void onResponse(Call<ContactInfoResponse> call, Response<ContactInfoResponse> response) {
                        // Hidden first, so the bar clears whatever the status.
                        hideMyProgressBar();
                        if (response.isSuccessful()) {
                            // The screen closes only on a "1" value. Otherwise the server's
                            // message is shown and the fields are kept for another try.
                            if (response.body().getValue().equals("1")) {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                                finish();
                            } else {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ContactInfoResponse> call, Throwable t) {
                        // After a failure the phone and message stay as typed.
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });
    }

    @Override
    protected boolean isRecycle() {
        // None of these switches is on: no list here, and no back, toolbar, full-screen or
        // input-hiding handling from ParentActivity; the layout's barBack does the back
        // navigation.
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
