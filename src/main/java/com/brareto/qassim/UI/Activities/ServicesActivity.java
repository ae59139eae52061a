/*
 * Shows a paged list of services for the provider id passed in the intent, fetched from the
 * services API one page at a time. onResume and pull-to-refresh both reset the paging state and
 * request page 1. The scroll listener advances currentPage and requests the next page while the
 * isLoading and isLastPage flags allow it. Every successful response goes to getMyData, which
 * picks the provider or client adapter from the owner flag, replaces or extends servicesList and
 * updates the flags. On any failure the page counter steps back, so the same page is asked for
 * again on the next scroll.
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Listeners.PaginationScrollListener;
import com.brareto.qassim.Models.ServicesMainModel;
import com.brareto.qassim.Models.ServicesModel;
import com.brareto.qassim.Models.ServicesResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.ServicesClientAdapter;
import com.brareto.qassim.UI.Adapters.ServicesProviderAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.addServices)
    Button addServices;
    LinearLayoutManager linearLayoutManager;

    /**
     * Both adapters are built on the same servicesList; one of them is attached per response,
     * chosen by the owner flag.
     */
    ServicesClientAdapter clientAdapter;
    ServicesProviderAdapter providerAdapter;

    /**
     * getMyData reassigns this field to the first page's list, so after a first load it is not the
     * list object the adapters were constructed with.
     */
    List<ServicesMainModel> servicesList = new ArrayList<>();
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    /**
     * Read from the intent extra "providerId" and sent with every page request.
     */
    String providerId;
    /**
     * Stays null while the user is not logged in and is passed to the request as it is.
     */
    String userToken = null;

    // INDEX THE CURRENT PAGE FROM WHICH TO GET ITEMS
    private static final int PAGE_START = 1;
    // flag to check that activity is loading or not
    private boolean isLoading = false;
    // flag to check that activity has any more page or not
    private boolean isLastPage = false;
    // total number of page available
    private int TOTAL_PAGES;
    // indicates the current page which Scrolling is loading...
    private int currentPage = PAGE_START;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_services;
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
        return true;
    }

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
        Animatoo.animateSlideDown(mContext);
    }

    @OnClick(R.id.addServices)
    void addNewService() {
        startActivity(new Intent(mContext, AddNewServiceActivity.class));
        Animatoo.animateSwipeRight(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TO INITIALIZE THE ITEMS LIST WHEN THE USER COMING BACK
        currentPage = PAGE_START;
        // An empty list makes getMyData treat the next response as a first page and replace the
        // list rather than append to it.
        servicesList.clear();
        isLastPage = false;
        isLoading = false;
        // Runs on every return to this screen, for example after AddNewServiceActivity closes, so
        // a newly added service appears.
        getAllServices();
    }

    @Override
    protected void initializeComponents() {
        providerId = getIntent().getStringExtra("providerId");
        title.setText(getString(R.string.services));

        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvRecycle.setLayoutManager(linearLayoutManager);


        clientAdapter = new ServicesClientAdapter(mContext, servicesList, R.layout.rv_card_client_services);
        providerAdapter = new ServicesProviderAdapter(mContext, servicesList, R.layout.rv_card_provider_services);

        swipeRefresh.setColorSchemeResources(R.color.colorBlue, R.color.colorOpenBlue,
                R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // RESET THE ITEMS LIST AND RELOAD FROM THE FIRST PAGE
                currentPage = PAGE_START;
                servicesList.clear();
                isLastPage = false;
                isLoading = false;
                getAllServices();
            }
        });

        // The overrides give the listener this activity's own paging flags; loadMoreItems sets
        // isLoading before the request, so isLoading() reports true until the response or failure
        // clears it.
        rvRecycle.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                //Increment page index to load the next one
                currentPage += 1;
                getAllServices();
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
     * The token is rebuilt from the stored login on each call, and the request carries currentPage
     * and the app language. Every error path hides the indicator, clears isLoading and rolls
     * currentPage back by one. For example, a failure on page 3 leaves currentPage at 2, so the
     * next scroll asks for page 3 again.
     */
    private void getAllServices() {
        if (mSharedPrefManager.getLoginStatus()) {
            userToken = "Bearer " + mSharedPrefManager.getUserData().getJwt_token();
        }
        avi.setVisibility(View.VISIBLE);
        ServicesApi servicesApi = RetroWeb.getQassimRetrofit().create(ServicesApi.class);
        servicesApi.getServices(userToken, providerId, currentPage, mLanguagePrefManager.getAppLanguage()).enqueue(new Callback<ServicesResponse>() {
                    @Override
                    public void onResponse(Call<ServicesResponse> call, Response<ServicesResponse> response) {
                        // The refresh spinner stops for any HTTP response, whatever its status.
                        swipeRefresh.setRefreshing(false);
                        if (response.isSuccessful()) {
                            // A value of "1" marks success; any other value shows the server's
                            // message as a toast instead.
                            if (response.body().getValue().equals("1"))
                                getMyData(response.body().getData());
                            else {
                                avi.hide();
                                isLoading = false;
                                // Only pages above 1 step back, so a failed first page keeps
                                // currentPage at 1 and never reaches 0.
                                if (currentPage > 1) currentPage--;
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        } else {
                            avi.hide();
                            isLoading = false;
                            if (currentPage > 1) currentPage--;
                            CommonUtil.makeToast(mContext, R.string.connection_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ServicesResponse> call, Throwable t) {
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        avi.hide();
                        swipeRefresh.setRefreshing(false);
                        isLoading = false;
                        if (currentPage > 1) currentPage--;
                    }
                }
        );
    }

    /**
     * Merges one page into servicesList according to currentPage c and total pages t. When c<t,
     * the page replaces an empty list or is appended to a filled one, and isLoading is cleared.
     * When c==t, an empty list is replaced and isLastPage is set, while a filled list is appended
     * and only isLoading is cleared. When c>t, isLastPage is set. For example, with t=3 a first
     * load at c=1 replaces the list and scrolls to c=2 and c=3 append.
     */
    private void getMyData(ServicesModel data) {
        TOTAL_PAGES = data.getPagination().getTotal_pages();

        // Owner 1 selects the provider cards and shows the add button; any other value uses the
        // client cards and hides the button.
        if (data.getOwner() == 1) {
            //provider
            addServices.setVisibility(View.VISIBLE);
            // The adapter is attached again on every response, not only the first.
            rvRecycle.setAdapter(providerAdapter);

            if (currentPage < TOTAL_PAGES) {
                // An empty list means a first page or a fresh reset, so the page's own list
                // becomes the field.
                if (servicesList.isEmpty()) {
                    servicesList = data.getServices();
                    providerAdapter.updateAll(servicesList);
                } else {
                    servicesList.addAll(data.getServices());
                    providerAdapter.InsertAll(data.getServices());
                }
                isLoading = false;
            } else if (currentPage == TOTAL_PAGES) {
                if (servicesList.isEmpty()) {
                    servicesList = data.getServices();
                    providerAdapter.updateAll(servicesList);
                    isLastPage = true;
                } else {
                    servicesList.addAll(data.getServices());
                    providerAdapter.InsertAll(data.getServices());
                    isLoading = false;
                }
            } else {
                // A page past the total ends paging. For example, total_pages 0 on page 1 falls
                // here and the list stays empty.
                isLastPage = true;
            }
            avi.hide();

        } else {
            // client
            addServices.setVisibility(View.GONE);
            rvRecycle.setAdapter(clientAdapter);

            if (currentPage < TOTAL_PAGES) {
                if (servicesList.isEmpty()) {
                    servicesList = data.getServices();
                    clientAdapter.updateAll(servicesList);
                } else {
                    servicesList.addAll(data.getServices());
                    clientAdapter.InsertAll(data.getServices());
                }
                isLoading = false;
            } else if (currentPage == TOTAL_PAGES) {
                if (servicesList.isEmpty()) {
                    servicesList = data.getServices();
                    clientAdapter.updateAll(servicesList);
                    isLastPage = true;
                } else {
                    servicesList.addAll(data.getServices());
                    clientAdapter.InsertAll(data.getServices());
                    isLoading = false;
                }
            } else {
                isLastPage = true;
            }
            avi.hide();
        }

        Log.e("COUNT_SIZE", String.valueOf(servicesList.size()));

        // With nothing merged, for instance when total_pages is 0, the no-items layout is shown;
        // the indicator is hidden on both paths.
        if (servicesList.size() == 0) {
            layNoItem.setVisibility(View.VISIBLE);
            avi.hide();
        } else {
            layNoItem.setVisibility(View.GONE);
            avi.hide();
        }
    }
}
