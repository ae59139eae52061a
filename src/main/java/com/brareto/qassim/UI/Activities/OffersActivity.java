/*
 * Shows a paged list of offers for the provider whose id arrives in the launching intent, loading
 * each page from a Retrofit service. Returning to the screen and pull-to-refresh both reset the
 * paging state to page 1, clear the list and reload, while the scroll listener asks for the next
 * page, gated by the isLoading and isLastPage flags. getAllOffers sends the page number, the
 * language and, after login, a bearer token; a successful reply goes to getMyData, which fills or
 * extends the adapter's list and updates the paging flags. On an error the page counter steps back
 * so the same page can be asked for again.
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Listeners.PaginationScrollListener;
import com.brareto.qassim.Models.OffersMainModel;
import com.brareto.qassim.Models.OffersModel;
import com.brareto.qassim.Models.OffersResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.OffersAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;

    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    OffersAdapter offersAdapter;

    @BindView(R.id.addOffer)
    Button addOffer;

    /**
     * Backing list handed to the adapter; every reset clears it before page 1 is loaded again.
     */
    List<OffersMainModel> offersList= new ArrayList<>();

    LinearLayoutManager linearLayoutManager;
    String providerId;
    /**
     * Leaves the screen through the normal back handling, then plays the slide-down transition.
     */
    @OnClick(R.id.barBack) void back(){onBackPressed();
    Animatoo.animateSlideDown(mContext);
    }
    /**
     * Stays null for a user who is not logged in; getAllOffers only ever sets it, never clears it.
     */
    String userToken =null;
    /**
     * Because onResume reloads from page 1, coming back from AddOffersActivity shows the offers
     * again from the start.
     */
    @OnClick(R.id.addOffer)void addNewOffer(){
        startActivity(new Intent(mContext,AddOffersActivity.class));
        Animatoo.animateSwipeRight(mContext);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on the first show, so the first load happens here and not in
        // initializeComponents.
        currentPage = 1;
        offersList.clear();
        isLastPage = false;
        isLoading = false;
        getAllOffers();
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
    protected int getLayoutResource() {
        return R.layout.activity_offers;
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
        return true;
    }

    @Override
    protected void initializeComponents() {
        // Passed unchanged to the request; it is null if the extra is absent.
        providerId=getIntent().getStringExtra("providerId");
        title.setText(getString(R.string.offers_discounts));
        linearLayoutManager=new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL,false);
        rvRecycle.setLayoutManager(linearLayoutManager);

        offersAdapter=new OffersAdapter(mContext,offersList,R.layout.rv_card_offers);
        rvRecycle.setAdapter(offersAdapter);

        //pagination
        swipeRefresh.setColorSchemeResources(R.color.colorBlue
                , R.color.colorOpenBlue
                , R.color.colorPrimary);
        // Same reset as onResume, so a pull always starts again from page 1 with an empty list.
        swipeRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            offersList.clear();
            isLastPage = false;
            isLoading = false;
            getAllOffers();});

        rvRecycle.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request so the listener does not ask for another
                // page while this one is pending.
                isLoading = true;
                currentPage += 1;
                getAllOffers();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }
    /**
     * One-based page counter shared by the scroll listener, the request and the response handling.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the server in each reply's pagination data.
     */
    private int TOTAL_PAGES;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * call get all Offers from api
     */
    private void getAllOffers() {
        if (mSharedPrefManager.getLoginStatus()){
            userToken = "Bearer " + mSharedPrefManager.getUserData().getJwt_token();
        }
        avi.setVisibility(View.VISIBLE);
        ServicesApi service = RetroWeb.getQassimRetrofit().create(ServicesApi.class);
        Call<OffersResponse> call = service.getOffers(userToken,providerId,currentPage,mLanguagePrefManager.getAppLanguage());
        call.enqueue(new Callback<OffersResponse>() {
            @Override
            public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
                // Every HTTP response stops the pull-to-refresh spinner, whatever its outcome.
                swipeRefresh.setRefreshing(false);
                if (response.isSuccessful()) {
                    // A value of "1" means success. Any other value hides the spinner, lets the
                    // same page be asked again and shows the server message.
                    if (response.body().getValue().equals("1")) {



                            getMyData(response.body().getData());

                    } else {
                        avi.hide();
                        isLoading = false;
                        if (currentPage > 1) currentPage--;

                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                } else {
                    avi.hide();
                    isLoading = false;
                    // Example: if page 3 fails, currentPage drops back to 2, so the next scroll
                    // asks for 3 again; page 1 is never lowered.
                    if (currentPage > 1) currentPage--;
                    CommonUtil.makeToast(mContext, R.string.connection_error);
                }
            }

            @Override
            public void onFailure(Call<OffersResponse> call, Throwable t) {
                // A network failure gets the same rollback as an HTTP error.
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                avi.hide();
                swipeRefresh.setRefreshing(false);
                isLoading = false;
                if (currentPage > 1) currentPage--;
            }
        });
    }
    private void getMyData(OffersModel offersModel) {
        TOTAL_PAGES=offersModel.getPagination().getTotal_pages();
        // An owner value of 1 shows the add button; nothing here hides it again.
        if (offersModel.getOwner()==1){
            addOffer.setVisibility(View.VISIBLE);

        }
        // Example with 3 pages: page 1 replaces the empty list, page 2 is appended, and page 3
        // equals TOTAL_PAGES and takes the next branch.
        if(currentPage<TOTAL_PAGES) {
            if (offersList.isEmpty()) {
                offersList = offersModel.getOffers();
                offersAdapter.updateAll(offersList);
            } else {
                offersList.addAll(offersModel.getOffers());
                offersAdapter.InsertAll(offersModel.getOffers());
            }
            isLoading=false;
        }else if (currentPage==TOTAL_PAGES){
            if (offersList.isEmpty()) {
                offersList = offersModel.getOffers();
                offersAdapter.updateAll(offersList);
                isLastPage = true;
            } else {
                offersList.addAll(offersModel.getOffers());
                offersAdapter.InsertAll(offersModel.getOffers());
                isLoading=false;
            }

        }else{
            isLastPage = true;
        }
        avi.hide();
        // The empty-state layout shows only when no offers were loaded.
        if (offersList.size() == 0) {
            layNoItem.setVisibility(View.VISIBLE);
            avi.hide();
        } else {
            layNoItem.setVisibility(View.GONE);
            avi.hide();
        }

    }

}
