/*
 * Fetches the about text once, when the screen starts, and puts it in a text view.
 * initializeComponents sets the title and starts the request; the progress bar is shown before the
 * request is enqueued and hidden in both callbacks. A body value of "1" fills the text; any other
 * value shows the server's message as a toast, and a non-2xx response only hides the bar.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.widget.TextView;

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

/**
 * Shows the about text fetched from the server in the current app language.
 */
public class AboutAppActivity extends ParentActivity {

    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.aboutText)
    TextView aboutText;

    /**
     * Nothing here needs saving, so back just closes the screen; the swipe-left transition runs
     * after onBackPressed.
     */
    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
        Animatoo.animateSwipeLeft(mContext);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void initializeComponents() {
        // The title is set before the fetch, so the bar reads correctly while the text loads.
        title.setText(getString(R.string.about_app));
        getAboutText();
    }

    private void getAboutText() {
        showMyProgressBar();
        // The same endpoint as TermsActivity; only the about field is shown here.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getAboutAndTerms(mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<AboutResponse>() {
            @Override
            public void onResponse(Call<AboutResponse> call, Response<AboutResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        aboutText.setText(response.body().getData().getAbout());
                    } else {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<AboutResponse> call, Throwable t) {
                // On a failure the text view keeps what the layout gave it and the request is not
                // retried; CommonUtil.handleException reports the error.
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
