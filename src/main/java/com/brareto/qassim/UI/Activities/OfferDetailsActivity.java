/*
 * Shows one offer fetched from the server by the id in the "offerId" extra and opens the offering
 * store on request. initializeComponents reads the id and calls getDetails. Its callback fills the
 * title, image, dates, names, details and category and keeps the provider id. goToStore passes
 * that provider id on to StoreDetailsActivity.
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Models.OfferDetailsResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferDetailsActivity extends ParentActivity {

    /**
     * offerId comes from the intent. providerId is set only after a successful reply whose value
     * is "1".
     */
    String offerId, providerId;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.productImage)
    ImageView productImage;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.providerName)
    TextView providerName;
    @BindView(R.id.categoryName)
    TextView categoryName;
    @BindView(R.id.productDetails)
    TextView productDetails;
    @BindView(R.id.startDate)
    TextView startDate;
    @BindView(R.id.endDate)
    TextView endDate;

    @Override
    protected void initializeComponents() {
        offerId = getIntent().getStringExtra("offerId");
        getDetails();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected boolean isRecycle() {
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
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputType() {
        return false;
    }

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.goToStore)
    void goToStore() {
        Intent intent = new Intent(mContext, StoreDetailsActivity.class);
        intent.putExtra("providerId", providerId);
        intent.putExtra("trader", 2);
        startActivity(intent);
    }

    /**
     * Shows the progress bar and fetches the offer in the app language. Both callbacks hide the
     * bar.
     */
    private void getDetails() {
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .getOfferDetails(offerId, mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<OfferDetailsResponse>() {
                    @Override
                    public void onResponse(Call<OfferDetailsResponse> call, Response<OfferDetailsResponse> response) {
                        hideMyProgressBar();
                        // Unsuccessful replies and values other than "1" leave the views as laid
                        // out and show no message.
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equals("1")) {
                                // The offer name fills both the bar title and the product name.
                                barTitle.setText(response.body().getData().getName());
                                // Picasso loads the image URL in the background and sets it on the
                                // view when it arrives.
                                Picasso.get().load(response.body().getData().getImage()).into(productImage);
                                startDate.setText(response.body().getData().getStart_at());
                                endDate.setText(response.body().getData().getEnd_at());
                                productName.setText(response.body().getData().getName());
                                providerName.setText(response.body().getData().getProvider_name());
                                productDetails.setText(response.body().getData().getDetails());
                                categoryName.setText(response.body().getData().getCategory());
                                providerId = response.body().getData().getProvider_id();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OfferDetailsResponse> call, Throwable t) {
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();

                    }
                });

    }

}
