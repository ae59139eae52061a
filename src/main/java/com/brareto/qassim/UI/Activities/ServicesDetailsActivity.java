/*
 * Shows one service's details, fetched by the service id passed in the intent.
 * initializeComponents starts the request and sets a touch handler on the details text. When the
 * response succeeds, the image, name, provider, category, price and details views are filled in. A
 * login token is attached when the user is logged in. Server errors show the server's message, and
 * request failures go to the shared exception handler.
 */
package com.brareto.qassim.UI.Activities;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.ServicesInfoResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesDetailsActivity extends ParentActivity {

    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.serviceImage)
    ImageView serviceImage;
    @BindView(R.id.serviceName)
    TextView serviceName;
    @BindView(R.id.providerName)
    TextView providerName;
    @BindView(R.id.categoryName)
    TextView categoryName;
    @BindView(R.id.servicePrice)
    TextView servicePrice;
    @BindView(R.id.serviceDetails)
    TextView serviceDetails;

    /**
     * Taken from the intent extra "serviceId" before the request is sent.
     */
    private String serviceId;
    /**
     * Remains null while logged out and is sent as it is.
     */
    private String userToken;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_services_details;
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
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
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

    @Override
    protected void initializeComponents() {
        serviceId = getIntent().getStringExtra("serviceId");
        Log.e("<<<serviceId", serviceId);
        barTitle.setText(getString(R.string.service));

        // The request starts before the touch handler is set; its callback runs later, so the
        // order does not matter.
        getServiceInformation();

        // While the details text has focus, the parent is asked not to intercept touches, so drags
        // scroll the text itself. A scroll action, such as from a mouse wheel, hands interception
        // back to the parent and is consumed. Every other event returns false and is processed as
        // usual.
        serviceDetails.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (serviceDetails.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    void getServiceInformation() {
        if (mSharedPrefManager.getLoginStatus()) {
            userToken = "Bearer " + mSharedPrefManager.getUserData().getJwt_token();
        }
        showMyProgressBar();
        ServicesApi servicesApi = RetroWeb.getQassimRetrofit().create(ServicesApi.class);
        servicesApi.getServicesInfo(userToken, serviceId, mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<ServicesInfoResponse>() {
            @Override
            public void onResponse(Call<ServicesInfoResponse> call, Response<ServicesInfoResponse> response) {
                // The progress bar is hidden before the status is checked, so it also closes on
                // HTTP errors; those leave the fields unchanged and show no message.
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        // Picasso loads the image in the background and sets it into serviceImage
                        // once it is ready.
                        Picasso.get().load(response.body().getData().getImage()).into(serviceImage);
                        serviceName.setText(response.body().getData().getName());
                        providerName.setText(response.body().getData().getProvider_name());
                        categoryName.setText(response.body().getData().getCategory());
                        // The price is followed by a space and the currency string, so a price of
                        // 150 becomes "150 " plus that text.
                        servicePrice.setText(response.body().getData().getPrice() + " " + getString(R.string.rial));
                        serviceDetails.setText(response.body().getData().getDetails());
                    } else {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ServicesInfoResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                hideMyProgressBar();
            }
        });
    }
}
