/*
 * Shows the logged-in provider's contact details (phone, website, Facebook, Twitter and WhatsApp)
 * and saves the edits. initializeComponents runs getInfo to fill the five fields from the server.
 * The save button calls validateAndEdit, which sends whatever the fields hold. Both requests
 * authorize with the stored JWT, and a successful save closes the screen.
 */
package com.brareto.qassim.UI.Activities;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.ProviderContactInfoResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditWaysCommunicationActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.facebook)
    EditText facebook;
    @BindView(R.id.website)
    EditText website;
    @BindView(R.id.whatsApp)
    EditText whatsApp;
    @BindView(R.id.twitter)
    EditText twitter;
    @BindView(R.id.phone)
    EditText phone;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_ways_communication;
    }

    @Override
    protected boolean isEnableBack() {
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

    @Override
    protected boolean hideInputType() {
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

    @OnClick(R.id.saveEdit)
    void saveEdit() {
        validateAndEdit();
    }

    @Override
    protected void initializeComponents() {
        // getInfo runs after the views are bound, because its callback writes into them.
        title.setText(getString(R.string.way_communication));
        getInfo();
    }

    /**
     * Fetches by the stored user's id, with the same "Bearer " token as the save call.
     */
    void getInfo() {
        showMyProgressBar();
        // Each response hides the progress bar first. A successful HTTP response with a value
        // other than "1" shows the server message, and the fields stay empty.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getProviderContactInfo("Bearer "+mSharedPrefManager.getUserData().getJwt_token(), mSharedPrefManager.getUserData().getId()).enqueue(new Callback<ProviderContactInfoResponse>() {
            @Override
            public void onResponse(Call<ProviderContactInfoResponse> call, Response<ProviderContactInfoResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        phone.setText(response.body().getData().getPhone());
                        website.setText(response.body().getData().getWebsite());
                        facebook.setText(response.body().getData().getFacebook());
                        twitter.setText(response.body().getData().getTwitter());
                        // The server field getWhats_up fills the whatsApp input.
                        whatsApp.setText(response.body().getData().getWhats_up());
                    } else {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProviderContactInfoResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                hideMyProgressBar();
            }
        });
    }

    /**
     * Sends the five field texts as typed, including empty ones, together with the app language.
     * Unlike getInfo, it passes no user id.
     */
    void validateAndEdit() {
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).editProviderContactInfo("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), whatsApp.getText().toString(), facebook.getText().toString(), twitter.getText().toString(), website.getText().toString(), phone.getText().toString(), mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<ProviderContactInfoResponse>() {
            @Override
            public void onResponse(Call<ProviderContactInfoResponse> call, Response<ProviderContactInfoResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        // On success it shows a local string instead of the server message, then
                        // closes the screen.
                        CommonUtil.makeToast(mContext, getString(R.string.edit_saved));
                        finish();
                    } else {
                        // On any other value the server message is shown and the form stays open
                        // for another try.
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProviderContactInfoResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                hideMyProgressBar();
            }
        });
    }
}
