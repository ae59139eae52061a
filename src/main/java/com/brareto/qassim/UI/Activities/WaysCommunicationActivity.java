/*
 * Shows a provider's contact details (phone, website, Facebook, Twitter and WhatsApp) loaded from
 * the server, and turns taps on them into a phone call, a browser view or a WhatsApp chat.
 * initializeComponents reads the providerId extra and sets the title. onResume then calls getInfo
 * each time the screen comes to the front, which fills the text views from the response and shows
 * the edit button for the owner. The click handlers read the text views back, so they act on
 * whatever the last successful load put there.
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.ProviderContactInfoResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.PermissionUtils;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaysCommunicationActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.website)
    TextView website;
    @BindView(R.id.twitter)
    TextView twitter;
    @BindView(R.id.whatsApp)
    TextView whatsApp;
    @BindView(R.id.facebook)
    TextView facebook;
    @BindView(R.id.editCommunication)
    Button editCommunicationButton;

    /**
     * Stays null unless the user is logged in, in which case getInfo sets it to "Bearer " plus the
     * stored token.
     */
    String userToken = null;
    /**
     * Read from the "providerId" intent extra in initializeComponents, and null if that extra is
     * absent.
     */
    String providerId;


    @OnClick(R.id.barBack)
        // method for back
    void back() {
        onBackPressed();
        Animatoo.animateSlideDown(mContext);
    }

    @OnClick(R.id.phone)
        // call phone
    void callPhone() {
        // An empty number does nothing. When isPhonePermissionGranted returns false, no call is
        // made here, and onRequestPermissionsResult handles a later grant.
        if (!phone.getText().toString().equals("")) {
            if (PermissionUtils.isPhonePermissionGranted(mContext, this)) {
                call_action(phone.getText().toString());
            }
        }

    }

    @OnClick(R.id.facebook)
        // go to facebook
    void goFaceBook() {
        if (!facebook.getText().toString().equals("")) {
            if (URLUtil.isNetworkUrl(facebook.getText().toString())) {
                goToWebsite(facebook.getText().toString());
            }else
                goToWebsite("https://"+facebook.getText().toString());
        } else {
            CommonUtil.makeToast(mContext, getString(R.string.no_link));

        }

    }

    @OnClick(R.id.website)
        // go to website
    void goWebsite() {
        if (!website.getText().toString().equals("")) {
            if (URLUtil.isNetworkUrl(website.getText().toString())) {
                goToWebsite(website.getText().toString());
            }else
                goToWebsite("https://"+website.getText().toString());
        } else {
            CommonUtil.makeToast(mContext, getString(R.string.no_link));

        }
    }

    @OnClick(R.id.twitter)
        // go to twitter
    void goTwitter() {
        // Handles the Twitter text the same way goWebsite handles the website text.
        if (!twitter.getText().toString().equals("")) {
            if (URLUtil.isNetworkUrl(twitter.getText().toString())) {
                goToWebsite(twitter.getText().toString());
            }else
                goToWebsite("https://"+twitter.getText().toString());
        } else {
            CommonUtil.makeToast(mContext, getString(R.string.no_link));

        }
    }

    @OnClick(R.id.whatsApp)
        // go to whatsApp
    void goWhatsApp() {
        // Unlike the link handlers, an empty WhatsApp value shows no toast and does nothing.
        if (!whatsApp.getText().toString().equals("")) {
            CommonUtil.openWhatsappContact(this, whatsApp.getText().toString());
        }
    }
    @OnClick(R.id.editCommunication)
        // open the edit screen for the contact ways
    void editCommunication() {
        // When the user comes back from this screen, onResume calls getInfo again, so the shown
        // details are reloaded.
        startActivity(new Intent(mContext, EditWaysCommunicationActivity.class));
        Animatoo.animateSwipeRight(mContext);
    }




    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ways_communication;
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
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initializeComponents refreshes the details every time the
        // activity resumes, including after the edit screen closes.
        getInfo();
    }

    @Override
    protected void initializeComponents() {
        providerId = getIntent().getStringExtra("providerId");
        title.setText(getString(R.string.way_communication));
    }

    void getInfo() {
        if (mSharedPrefManager.getLoginStatus()) {
            // For a logged-out user, userToken keeps its null value and is passed as null.
            userToken = "Bearer "+mSharedPrefManager.getUserData().getJwt_token();
        }
        // The progress bar is hidden on every outcome below: success, a value other than "1", an
        // unsuccessful HTTP response, or a failure.
        showMyProgressBar();
        Call<ProviderContactInfoResponse> call = RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getProviderContactInfo(userToken,providerId);
        call.enqueue(new Callback<ProviderContactInfoResponse>() {
            @Override
            public void onResponse(Call<ProviderContactInfoResponse> call, Response<ProviderContactInfoResponse> response) {
                if (response.isSuccessful()){
                    // A value of "1" marks a good result. Any other value shows the server's msg
                    // as a toast and leaves the fields unchanged.
                    if (response.body().getValue().equals("1")){
                       phone.setText(response.body().getData().getPhone());
                    website.setText(response.body().getData().getWebsite());
                    facebook.setText(response.body().getData().getFacebook());
                    twitter.setText(response.body().getData().getTwitter());
                    whatsApp.setText(response.body().getData().getWhats_up());
                        // Only an owner value of 1 makes the edit button visible. Otherwise its
                        // visibility stays as the layout set it.
                        if (response.body().getData().getOwner()==1){
                            editCommunicationButton.setVisibility(View.VISIBLE);
                        }
                    hideMyProgressBar();
                }else {
                        hideMyProgressBar();

                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                } else {
                    hideMyProgressBar();
                }
            }

            @Override
            public void onFailure(Call<ProviderContactInfoResponse> call, Throwable t) {
                // Network and parsing errors reach this point, and the text views keep their
                // previous contents.
                CommonUtil.handleException(mContext,t);
                t.printStackTrace();
                hideMyProgressBar();


            }
        });
    }


    public void call_action(String phContact) {

        // ACTION_CALL places the call directly instead of opening the dialer, and Android requires
        // the phone permission for it, which callPhone checks first.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phContact));
        startActivity(callIntent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with its first permission granted places the call, using the phone
        // text at that moment; a denial does nothing.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)

            call_action(phone.getText().toString());
    }

    void goToWebsite(String link) {
        if (URLUtil.isValidUrl(link)) {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        } else {
            CommonUtil.makeToast(mContext, getString(R.string.no_link));

        }

    }

}
