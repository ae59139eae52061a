/*
 * Shows a paged list of a provider's addresses and branches; the provider id comes from the
 * launching intent. Each onResume resets paging and reloads from page 1, so coming back from the
 * add screen refreshes the list. Scrolling near the end makes PaginationScrollListener load the
 * next page, gated by isLoading and isLastPage. Page results are pushed into AddressAdapter, and
 * the add button appears when the server marks the user as owner.
 */
package com.brareto.qassim.UI.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Listeners.PaginationScrollListener;
import com.brareto.qassim.Models.AddressMainModel;
import com.brareto.qassim.Models.AddressResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.AddressAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressAndBranchesActivity extends ParentActivity {

    @BindView(R.id.barTitle)
    TextView title;
    /**
     * Stays null for a user who is not logged in, so the address request is then sent without a
     * token.
     */
    String userToken = null;
    @BindView(R.id.addNew)
    Button addNewButton;
    String providerId;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    AddressAdapter addressAdapter ;
    List<AddressMainModel> addressList = new ArrayList<>();
    /**
     * Paging state shared with the scroll listener. currentPage is the page being fetched,
     * isLoading blocks overlapping loads, and isLastPage stops further loads.
     */
    private boolean isLastPage = false;
    private int TOTAL_PAGES;
    private int currentPage = 1;
    private boolean isLoading = false;
    LinearLayoutManager linearLayoutManager;

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
        Animatoo.animateSlideDown(mContext);

    }
    @OnClick(R.id.addNew)
    void addNew() {
        Intent intent = new Intent(mContext, AddAddressAndBranchesActivity.class);
        // The provider id is passed on so the add screen works on the same provider.
        intent.putExtra("providerId",providerId);
        startActivity(intent);
        Animatoo.animateSlideUp(mContext);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paging is reset here so the list restarts from page 1 each time the screen comes back
        // into view.
        currentPage = 1;
        addressList.clear();
        isLastPage = false;
        isLoading = false;
        getAddressAndBranches();
    }

    @Override
    protected void initializeComponents() {
         providerId = getIntent().getStringExtra("providerId");
        title.setText(getString(R.string.address_branches));
        getLocationPermission();
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvRecycle.setLayoutManager(linearLayoutManager);
        addressAdapter = new AddressAdapter(mContext,addressList, R.layout.rv_card_address);
        rvRecycle.setAdapter(addressAdapter);
        rvRecycle.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the page moves on, so the listener does not request
                // another page while this one is in flight.
                isLoading = true;
                currentPage++;
                getAddressAndBranches();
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

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_address_and_branches;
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
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isRecycle() {
        return true;
    }

    void getAddressAndBranches() {
        // The token is rebuilt on every request from the current login state.
        if (mSharedPrefManager.getLoginStatus()) {
            userToken = "Bearer " + mSharedPrefManager.getUserData().getJwt_token();
        }
        // The indicator is hidden when the response or the failure lands.
        avi.setVisibility(View.VISIBLE);
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getAddress(userToken,providerId,currentPage,mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                if (response.isSuccessful()){
                    if (response.body().getValue().equals("1")){
                        // Only an owner value of 1 shows the add button; nothing here hides it
                        // again.
                        if (response.body().getData().getOwner() == 1){
                            addNewButton.setVisibility(View.VISIBLE);
                        }
                        TOTAL_PAGES = response.body().getData().getPagination().getTotal_pages();
                        // Pages before the last: the first one replaces the adapter contents while
                        // the list is empty, and later ones are appended. With 3 total pages,
                        // pages 1 and 2 take this branch.
                        if (currentPage < TOTAL_PAGES) {
                            if (addressList.isEmpty()){
                                addressAdapter.updateAll(response.body().getData().getAddresses());
                            }else {
                                addressAdapter.InsertAll(response.body().getData().getAddresses());
                            }
                            isLoading = false;
                        }else  if (currentPage == TOTAL_PAGES) {
                            addressAdapter.InsertAll(response.body().getData().getAddresses());
                        } else {
                                // A page number past the total, such as any page when the total is
                                // 0, marks the list as ended without adding items.
                                isLastPage = true;
                        }
                        avi.hide();
                    } else {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                        avi.hide();
                        isLoading = false;
                        // The page number steps back so the next scroll retries the same page, and
                        // page 1 never drops below 1.
                        if (currentPage > 1) currentPage--;
                    }
                } else {
                    avi.hide();
                    isLoading = false;
                    if (currentPage > 1) currentPage--;
                    CommonUtil.makeToast(mContext, R.string.connection_error);
                }
            }
            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                avi.hide();
                isLoading = false;
                if (currentPage > 1) currentPage--;
            }
        });
    }

    /**
     * Asks only for fine location, and only when neither fine nor coarse location is granted; the
     * result is not used by initializeComponents.
     */
    private boolean getLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }else return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

}
