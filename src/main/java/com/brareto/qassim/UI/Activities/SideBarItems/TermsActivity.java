/*
 * Shows the policy and terms text fetched from the server in the app's current language.
 * initializeComponents sets the title and starts the request. A progress bar shows until the
 * response or the failure arrives. Only a response whose value is "1" fills termsText.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.AboutResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsActivity extends ParentActivity {

    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.termsText)
    TextView termsText;
    @BindView(R.id.checkTerms)
    AppCompatCheckBox checkTerms;

    /**
     * Leaves through the normal back handling, then applies the swipe-left transition.
     */
    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
        Animatoo.animateSwipeLeft(mContext);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_terms;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.plicy_terms));
        getTermsText();
    }

    /**
     * The about text and the terms text come back in one response; only getTerms is shown here.
     */
    private void getTermsText() {
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getAboutAndTerms(mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<AboutResponse>() {
            @Override
            public void onResponse(Call<AboutResponse> call, Response<AboutResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    // A value other than "1" leaves termsText as the layout defines it and shows
                    // no message.
                    if (response.body().getValue().equals("1")) {
                        termsText.setText(response.body().getData().getTerms());
                    }
                }
            }

            @Override
            public void onFailure(Call<AboutResponse> call, Throwable t) {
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
