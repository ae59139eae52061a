/*
 * Shows the user's saved addresses in a paged list and sends the edited list back to the server.
 * Startup first loads city names and ids into two parallel lists that the adapter already holds.
 * Only after that succeeds does it request the first page of addresses. The scroll listener then
 * asks for later pages while the loading and last-page flags allow it. A request-code-1 result
 * writes a location into the row at myPosition, and the save button turns every row of addressList
 * into JSON and posts it, closing the screen when the server answers "1".
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Listeners.PaginationScrollListener;
import com.brareto.qassim.Models.AddressMainModel;
import com.brareto.qassim.Models.AddressResponse;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.BranchesModel;
import com.brareto.qassim.Models.CategoriesResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.NewAddressAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressAndBranchesActivity extends ParentActivity {

    @BindView(R.id.rv_newAddressBranch)
    RecyclerView rv_newAddressBranch;
    @BindView(R.id.barTitle)
    TextView title;

    /**
     * Holds only the request body for a save; it is emptied and rebuilt from addressList each time
     * the save button is pressed.
     */
    List<BranchesModel> newAddressList = new ArrayList<>();

    NewAddressAdapter addressAdapter;
    /**
     * Static and handed to the adapter, so rows outlive this screen. It is cleared on back and
     * after a save so the next visit starts empty, which matters because an empty list makes the
     * first page replace rows instead of appending.
     */
    public static List<AddressMainModel> addressList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;

    /**
     * Read by the scroll listener. It is set true before each extra page and set back to false
     * after an intermediate page, an unsuccessful response or a failure.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Page count from the latest address response; comparing it with currentPage decides whether a
     * page replaces rows, is appended or marks the end.
     */
    private int TOTAL_PAGES;
    /**
     * Starts at 1, moves forward before each extra request and steps back on an error, so the next
     * scroll asks for the same page again.
     */
    private int currentPage = 1;

    /**
     * Filled by getCities so that index i of the names list is the city whose id sits at index i
     * of the ids list. Both lists go to the adapter before they are filled.
     */
    ArrayList<String> citiesNameList = new ArrayList<>();
    ArrayList<Integer> citiesIdList = new ArrayList<>();

    /**
     * Holds the JSON body of the save request and the last location returned with request code 1.
     */
    String gsonAddresses, currentAddress, arAddress, enAddress, latAddress, lngAddress;
    /**
     * Row index that a request-code-1 result is written to; this class only reads it and never
     * assigns it beyond the initial 0.
     */
    public static int myPosition = 0;

    @OnClick(R.id.barBack)
    void back() {
        // onBackPressed already clears addressList, so the clear below runs a second time on an
        // empty list.
        onBackPressed();
        addressList.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        addressList.clear();
    }

    /**
     * Builds one BranchesModel per row, in addressList order, from its city id, Arabic and English
     * locations and coordinates, and sends them all as one JSON string.
     */
    @OnClick(R.id.addNewAddress)
    void addNewAddress() {
        newAddressList.clear();
        for (int i = 0; i < addressList.size(); i++) {
            newAddressList.add(i, new BranchesModel(addressList.get(i).getCity_id(), addressList.get(i).getLocation_ar(), addressList.get(i).getLocation_en(),
                    addressList.get(i).getLat(), addressList.get(i).getLng()));
        }
        Log.e("<<<newAddressList", newAddressList.toString());
        Log.e("<<<newAddressListCount", "" + newAddressList.size());
        gsonAddresses = new Gson().toJson(newAddressList);
        Log.e("<<<gsonAddresses", gsonAddresses);
        // A row whose longitude is an empty string has no chosen location. For example, rows with
        // longitudes "46.1", "" and "46.3" show the choose_address toast and send nothing.
        List<String> latLng = new ArrayList<>();
        for (int i = 0; i < newAddressList.size(); i++) {
            latLng.add(newAddressList.get(i).getLng());
        }
        if (!latLng.contains("")) {
            showMyProgressBar();
            RetroWeb.getQassimRetrofit().create(ServicesApi.class).addNewAddress("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), gsonAddresses, mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    hideMyProgressBar();
                    if (response.isSuccessful()) {
                        // A value of "1" means success. Any other value shows the server message
                        // and keeps the screen open so the rows can be corrected.
                        if (response.body().getValue().equals("1")) {
                            CommonUtil.makeToast(mContext, response.body().getMsg());
                            addressList.clear();
                            finish();
                        } else {
                            CommonUtil.makeToast(mContext, response.body().getMsg());
                        }
                    } else {
                        Log.e("<<<ERROORROO", "ERROORROO");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    CommonUtil.handleException(mContext, t);
                    t.printStackTrace();
                    hideMyProgressBar();
                }
            });
        } else {
            CommonUtil.makeToast(mContext, getString(R.string.choose_address));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_address_and_branches;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean hideInputType() {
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
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data is handled; the five extras go to
        // the adapter for the row at myPosition.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    currentAddress = data.getStringExtra("currentAddress");
                    arAddress = data.getStringExtra("arAddress");
                    enAddress = data.getStringExtra("enAddress");
                    latAddress = data.getStringExtra("lat");
                    lngAddress = data.getStringExtra("lng");
                    addressAdapter.updateLocation(currentAddress, arAddress, enAddress, latAddress, lngAddress, myPosition);
                    Log.e("###ar", arAddress);
                    Log.e("###en", enAddress);
                    Log.e("###lat", latAddress);
                    Log.e("###lng", lngAddress);
                }
            }
        }
    }

    @Override
    protected void initializeComponents() {
        // The adapter is attached to addressList and the city lists before any data arrives.
        // getCities then chains into the first address page.
        title.setText(getString(R.string.address_branches));
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv_newAddressBranch.setLayoutManager(linearLayoutManager);
        addressAdapter = new NewAddressAdapter(mContext, addressList, citiesNameList, citiesIdList);
        rv_newAddressBranch.setAdapter(addressAdapter);
        getCities();
        rv_newAddressBranch.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // currentPage moves forward before the request, so the response handlers compare
                // the page that was just asked for.
                isLoading = true;
                currentPage += 1;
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

    /**
     * The progress bar stays up on success because getAddressAndBranches hides it when the first
     * page returns. Each error path here hides it instead.
     */
    void getCities() {
        showMyProgressBar();
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getCities(mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        // The id and name of each city are appended in the same step, which keeps
                        // the two lists aligned by index.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            citiesIdList.add(response.body().getData().get(i).getId());
                            citiesNameList.add(response.body().getData().get(i).getValue());
                        }
                        getAddressAndBranches();
                    } else {
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                        hideMyProgressBar();
                    }
                } else {
                    hideMyProgressBar();
                    CommonUtil.makeToast(mContext, R.string.connection_error);
                }
            }

            @Override
            public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                hideMyProgressBar();
            }
        });
    }

    /**
     * Requests page currentPage for the stored user id and token. The response is handled by
     * comparing currentPage with total_pages.
     */
    void getAddressAndBranches() {
        RetroWeb.getQassimRetrofit().create(ServicesApi.class).getAddress("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), mSharedPrefManager.getUserData().getId(), currentPage, mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                hideMyProgressBar();
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        TOTAL_PAGES = response.body().getData().getPagination().getTotal_pages();
                        // With 3 total pages: page 1 goes to updateAll when the list is empty,
                        // replacing the rows. Pages 2 and 3 are appended through InsertAll. A page
                        // 4 adds nothing and only sets isLastPage.
                        if (currentPage < TOTAL_PAGES) {
                            if (addressList.isEmpty()) {
                                addressAdapter.updateAll(response.body().getData().getAddresses());
                            } else {
                                addressAdapter.InsertAll(response.body().getData().getAddresses());
                            }
                            isLoading = false;
                        } else if (currentPage == TOTAL_PAGES) {
                            addressAdapter.InsertAll(response.body().getData().getAddresses());
                        } else {
                            isLastPage = true;
                        }
                    }
                } else {
                    isLoading = false;
                    // Stepping back keeps a retry on the failed page, and page 1 is never moved
                    // below 1.
                    if (currentPage > 1) currentPage--;
                    CommonUtil.makeToast(mContext, R.string.connection_error);
                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                hideMyProgressBar();
                isLoading = false;
                if (currentPage > 1) currentPage--;
            }
        });
    }
}
