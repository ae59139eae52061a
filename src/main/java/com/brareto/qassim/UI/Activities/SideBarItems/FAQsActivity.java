/*
 * Shows a paged list of FAQ questions in a RecyclerView, fetched with getQuestions in the app
 * language, with swipe-to-refresh, scroll paging and a keyword search. The paging state
 * (currentPage, isLoading, isLastPage, TOTAL_PAGES) and keyword are fields shared by the refresh
 * listener, the scroll listener and both request methods. Refresh and search both restart at page
 * 1 with an empty questionsList and cleared flags before sending, so their first response goes
 * through updateAll and later pages through InsertAll. Responses arrive on Retrofit callbacks,
 * which update the adapter, the avi spinner and the refresh indicator.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Listeners.PaginationScrollListener;
import com.brareto.qassim.Models.QuestionsModel;
import com.brareto.qassim.Models.QuestionsResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.FAQsAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.Validation;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FAQsActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.searchText)
    EditText searchText;
    @BindView(R.id.search)
    ImageView search;

    @OnClick(R.id.barBack)
    void back() {
        onBackPressed();
        Animatoo.animateSwipeLeft(mContext);
    }

    @OnClick(R.id.search)
    void search() {
        validAndDoSearch();
    }

    private LinearLayoutManager linearLayoutManager;
    private FAQsAdapter faQsAdapter;
    /**
     * The list handed to the adapter at creation; its isEmpty check decides whether a response
     * replaces the adapter contents with updateAll or appends to them with InsertAll.
     */
    private List<QuestionsModel> questionsList = new ArrayList<>();
    /**
     * isLoading and isLastPage are read back by PaginationScrollListener to decide whether a
     * scroll may ask for another page; isLoading stays true from loadMoreItems until a callback
     * clears it.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Page count from the last successful response's pagination block; each response compares
     * currentPage against it to choose how the rows are added.
     */
    private int TOTAL_PAGES;
    private int currentPage = 1;
    /**
     * Null until the first search and never reset afterwards, so refresh and scroll requests keep
     * filtering by the last searched text.
     */
    private String keyword;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_faqs;
    }

    @Override
    protected boolean isRecycle() {
        return true;
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.faqs));
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvRecycle.setLayoutManager(linearLayoutManager);
        faQsAdapter = new FAQsAdapter(mContext, questionsList);
        rvRecycle.setAdapter(faQsAdapter);
        // The first page is requested only after the adapter is attached, so the response has a
        // place to go.
        getAllFAQs();
        swipeRefresh.setColorSchemeResources(R.color.colorBlue, R.color.colorOpenBlue, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 with an empty list sends the next response down the
                // updateAll branch, replacing what was shown.
                currentPage = 1;
                questionsList.clear();
                isLastPage = false;
                isLoading = false;
                getAllFAQs();
            }
        });
        rvRecycle.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag is set and the page advanced before the request, so further scroll
                // events are ignored until a callback clears isLoading; a failed request steps
                // currentPage back again.
                isLoading = true;
                currentPage += 1;
                getAllFAQs();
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

    private void getAllFAQs() {
        avi.setVisibility(View.VISIBLE);
        ServicesApi servicesApi = RetroWeb.getQassimRetrofit().create(ServicesApi.class);
        // A null keyword requests the unfiltered list. After a search, scroll-triggered pages carry
        // its keyword, so they are that search's pages.
        Call<QuestionsResponse> call = servicesApi.getQuestions(keyword, currentPage, mLanguagePrefManager.getAppLanguage());
        call.enqueue(new Callback<QuestionsResponse>() {
            @Override
            public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> response) {
                // The list changes only on a successful response whose value is "1". Any other
                // outcome stops avi and the refresh spinner and steps back the page it asked for.
                if (response.isSuccessful()) {
                    // With total_pages 3: page 1 (1 < 3) fills the list through updateAll and
                    // clears isLoading, page 2 appends, page 3 (equal) appends through InsertAll,
                    // and a currentPage above 3 only sets isLastPage.
                    if (response.body().getValue().equals("1")) {
                        swipeRefresh.setRefreshing(false);
                        TOTAL_PAGES = response.body().getData().getPagination().getTotal_pages();
                        if (currentPage < TOTAL_PAGES) {
                            if (questionsList.isEmpty())
                                faQsAdapter.updateAll(response.body().getData().getQuestions());
                            else
                                faQsAdapter.InsertAll(response.body().getData().getQuestions());

                            isLoading = false;
                        } else if (currentPage == TOTAL_PAGES)
                            faQsAdapter.InsertAll(response.body().getData().getQuestions());
                        else
                            isLastPage = true;

                        avi.hide();
                    } else {
                        swipeRefresh.setRefreshing(false);
                        avi.hide();
                        isLoading = false;
                        // Stepping back lets the next scroll retry the same page; page 1 is never
                        // decremented, so currentPage stays at least 1.
                        if (currentPage > 1) currentPage--;
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                } else {
                    swipeRefresh.setRefreshing(false);
                    avi.hide();
                    isLoading = false;
                    if (currentPage > 1) currentPage--;
                    CommonUtil.makeToast(mContext, R.string.connection_error);
                }
            }

            @Override
            public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                // A failure ends the request like an error response: both spinners stop, isLoading
                // is cleared and the requested page is taken back, after handleException has
                // reported the throwable.
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                avi.hide();
                swipeRefresh.setRefreshing(false);
                isLoading = false;
                if (currentPage > 1) currentPage--;

            }
        });
    }

    /**
     * Runs a keyword search from page 1. If checkEditTextError returns true, the method returns
     * before any paging state or the keyword changes. Otherwise it resets the paging fields as a
     * refresh does, stores the text as keyword for later pages, and sends the same getQuestions
     * request.
     */
    private void validAndDoSearch() {
        if (Validation.checkEditTextError(searchText, getString(R.string.required)))
            return;
        currentPage = 1;
        questionsList.clear();
        isLastPage = false;
        isLoading = false;
        keyword = searchText.getText().toString();
        avi.setVisibility(View.VISIBLE);
        ServicesApi servicesApi = RetroWeb.getQassimRetrofit().create(ServicesApi.class);
        Call<QuestionsResponse> call = servicesApi.getQuestions(keyword, currentPage, mLanguagePrefManager.getAppLanguage());
        call.enqueue(new Callback<QuestionsResponse>() {
            @Override
            public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        swipeRefresh.setRefreshing(false);
                        TOTAL_PAGES = response.body().getData().getPagination().getTotal_pages();
                        if (currentPage < TOTAL_PAGES) {
                            if (questionsList.isEmpty())
                                faQsAdapter.updateAll(response.body().getData().getQuestions());
                            else
                                faQsAdapter.InsertAll(response.body().getData().getQuestions());

                            isLoading = false;
                        } else if (currentPage == TOTAL_PAGES) {
                            // A one-page result (total_pages 1, currentPage 1) replaces the list,
                            // and isLastPage then stops scroll paging.
                            if (questionsList.isEmpty()) {
                                faQsAdapter.updateAll(response.body().getData().getQuestions());
                                isLastPage = true;
                            } else {
                                faQsAdapter.InsertAll(response.body().getData().getQuestions());
                                isLoading = true;
                            }
                        } else
                            isLastPage = true;

                        avi.hide();
                    } else {
                        // The error paths here only hide avi and show a message; the paging fields
                        // keep the values set before the request.
                        avi.hide();
                        CommonUtil.makeToast(mContext, response.body().getMsg());
                    }
                } else {
                    avi.hide();
                    CommonUtil.makeToast(mContext, R.string.connection_error);
                }
            }

            @Override
            public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                avi.hide();

            }
        });
    }

    @Override
    protected boolean isEnableBack() {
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
