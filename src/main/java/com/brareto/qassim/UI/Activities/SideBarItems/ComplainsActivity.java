/*
 * Lists complaints a page at a time from the server and lets a signed-in user post a new one.
 * initializeComponents sets up the list, loads page 1 and hooks pull-to-refresh and scroll paging;
 * every path ends in getComplains, which requests currentPage and records the total page count the
 * server reports. The flags isLoading and isLastPage are shared by the scroll listener and the
 * response callback, and reload() resets them along with the page counter before fetching again. A
 * successful send calls reload(), so the list starts over from page 1.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Listeners.PaginationScrollListener;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.ComplainsMainModel;
import com.brareto.qassim.Models.ComplainsResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.ComplainsAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paged list of complaints and suggestions with their answers, plus a field for sending a new one.
 * Anyone can read the list; only a signed-in user can send.
 */
public class ComplainsActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.complainText)
    EditText complainText;

    @OnClick(R.id.barBack)
    void back() {
        // Back navigation runs first, then the swipe-left transition for leaving the screen.
        onBackPressed();
        Animatoo.animateSwipeLeft(mContext);
    }

    @OnClick(R.id.send)
    void send() {
        // The login flag in shared preferences decides; a guest gets a toast and no request is
        // made.
        if (mSharedPrefManager.getLoginStatus())
            validAndSend();
        else
            CommonUtil.makeToast(mContext, getString(R.string.register_first));
    }

    private LinearLayoutManager linearLayoutManager;
    private ComplainsAdapter complainsAdapter;
    private List<ComplainsMainModel> complainsList = new ArrayList<>();
    /**
     * Both flags reach the scroll listener only through its isLoading() and isLastPage() overrides
     * below.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Overwritten from each successful response's pagination data; it is 0 until the first one
     * arrives.
     */
    private int TOTAL_PAGES;
    /**
     * Pages count from 1; loadMoreItems() raises it before each fetch, and reload() puts it back
     * to 1.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_complains;
    }

    @Override
    protected boolean isRecycle() {
        // True marks this as a list screen; rvRecycle, swipeRefresh and layNoItem used below are
        // not declared here but inherited from ParentActivity.
        return true;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.suggestions));
        // Vertical and not reversed, so page 1 sits at the top and later pages extend downward.
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvRecycle.setLayoutManager(linearLayoutManager);
        // The adapter is given complainsList itself, the same list that reload() clears.
        complainsAdapter = new ComplainsAdapter(mContext, complainsList);
        rvRecycle.setAdapter(complainsAdapter);
        getComplains();
        swipeRefresh.setColorSchemeResources(R.color.colorBlue, R.color.colorOpenBlue, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        rvRecycle.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is raised before the page advances, so the listener does not request
                // the same page twice.
                isLoading = true;
                currentPage += 1;
                getComplains();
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
     * Resets the paging state and fetches page 1; the emptied list makes page 1 replace the rows.
     */
    private void reload() {
        currentPage = 1;
        complainsList.clear();
        isLastPage = false;
        isLoading = false;
        getComplains();
    }

    private void getComplains() {
        // The indicator is shown for every page request, including scroll and refresh fetches, and
        // hidden by the branches of the callbacks below.
        avi.setVisibility(View.VISIBLE);
        ServicesApi servicesApi = RetroWeb.getQassimRetrofit().create(ServicesApi.class);
        // The list is requested without an Authorization header.
        Call<ComplainsResponse> call = servicesApi.getComplains(currentPage, mLanguagePrefManager.getAppLanguage());
        call.enqueue(new Callback<ComplainsResponse>() {
            @Override
            public void onResponse(Call<ComplainsResponse> call, Response<ComplainsResponse> response) {
                // Only a 2xx response is read; for any other status nothing in this callback
                // changes.
                if (response.isSuccessful()) {
                    // The server marks success with the string "1" in value; any other value has
                    // its msg shown as a toast.
                    if (response.body().getValue().equals("1")) {
                        swipeRefresh.setRefreshing(false);
                        TOTAL_PAGES = response.body().getData().getPagination().getTotal_pages();
                        // An empty page shows the no-items layout and leaves the list as it was.
                        if (response.body().getData().getComplains().size() != 0) {
                            layNoItem.setVisibility(View.GONE);
                            // Example with TOTAL_PAGES 3: pages 1 and 2 take this branch and clear
                            // isLoading so the next scroll can fetch; page 3 goes to the branch
                            // below.
                            if (currentPage < TOTAL_PAGES) {
                                if (complainsList.isEmpty())
                                    complainsAdapter.updateAll(response.body().getData().getComplains());
                                else
                                    complainsAdapter.InsertAll(response.body().getData().getComplains());
                                isLoading = false;
                            } else if (currentPage == TOTAL_PAGES) {
                                // A single-page result replaces the rows and stops paging. On the
                                // last of several pages the rows are appended.
                                if (complainsList.isEmpty()) {
                                    complainsAdapter.updateAll(response.body().getData().getComplains());
                                    isLastPage = true;
                                } else
                                    complainsAdapter.InsertAll(response.body().getData().getComplains());
                            } else
                                isLastPage = true;
                            avi.hide();
                        } else {
                            avi.hide();
                            layNoItem.setVisibility(View.VISIBLE);
                        }
                    } else {
                        avi.hide();
                        swipeRefresh.setRefreshing(false);
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ComplainsResponse> call, Throwable t) {
                // A lost connection or unreadable body lands here; the connection-error toast is
                // shown and both progress indicators stop.
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                avi.hide();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void validAndSend() {
        // When checkEditTextError returns true, the send stops here with R.string.required as the
        // field's message.
        if (Validation.checkEditTextError(complainText, getString(R.string.required)))
            return;

        // The blocking progress bar stays up until one of the two callbacks hides it.
        showMyProgressBar();
        // Unlike the list request, this one sends the stored user's JWT as a Bearer token,
        // together with the text and the app language.
        RetroWeb.getQassimRetrofit().create(ServicesApi.class)
                .addComplains("Bearer " + mSharedPrefManager.getUserData().getJwt_token(),
                        complainText.getText().toString(),
                        mLanguagePrefManager.getAppLanguage())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // It is hidden before the status check, so a non-2xx response also
                        // releases the screen.
                        hideMyProgressBar();
                        if (response.isSuccessful()) {
                            // On "1" the field is emptied and the list starts again from page 1,
                            // so the new entry shows. Otherwise the text is kept for another try.
                            if (response.body().getValue().equals("1")) {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                                complainText.setText("");
                                reload();
                            } else {
                                CommonUtil.makeToast(mContext, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // After a failure the typed text stays in the field for another try.
                        CommonUtil.handleException(mContext, t);
                        t.printStackTrace();
                        hideMyProgressBar();
                    }
                });
    }

    @Override
    protected boolean isEnableBack() {
        // Each of these four overrides answers false to a ParentActivity switch; back navigation
        // here comes from the layout's barBack view bound to back().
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
}
