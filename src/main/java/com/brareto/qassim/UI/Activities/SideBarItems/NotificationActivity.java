/*
 * Shows the signed-in user's notifications in a paged RecyclerView, requested from
 * getNotifications with a Bearer token taken from the stored user data. onResume, swipe refresh
 * and the scroll listener all drive the same getNotifications method through shared paging fields
 * (currentPage, isLoading, isLastPage, TOTAL_PAGES). Each time the screen resumes, those fields
 * are reset and the list reloads from page 1. Leaving through the bar button or system back opens
 * MainActivity and closes this activity along with those below it in the task.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Listeners.PaginationScrollListener;
import com.brareto.qassim.Models.NotificationResponse;
import com.brareto.qassim.Models.NotificationsMainModel;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Adapters.NotificationAdapter;
import com.brareto.qassim.Uitls.CommonUtil;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends ParentActivity {
    @BindView(R.id.barTitle)
    TextView title;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    @OnClick(R.id.barBack)
    void back() {
        // MainActivity is started first, then finishAffinity closes this activity and the ones
        // beneath it in its task, so going back leads to a fresh main screen rather than the
        // earlier stack.
        startActivity(new Intent(mContext, MainActivity.class));
        finishAffinity();
        Animatoo.animateSwipeLeft(mContext);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private LinearLayoutManager linearLayoutManager;
    NotificationAdapter notificationAdapter;
    private List<NotificationsMainModel> notificationList = new ArrayList<>();
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES;
    private int currentPage = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notification;
    }

    @Override
    protected boolean isRecycle() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reset covers both the first display and every return from another screen;
        // initializeComponents does not request a page itself.
        currentPage = 1;
        notificationList.clear();
        isLastPage = false;
        isLoading = false;
        getNotifications();
    }

    @Override
    protected void initializeComponents() {
        title.setText(getString(R.string.notification));
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvRecycle.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list object together with the rv_card_notifications row
        // layout.
        notificationAdapter = new NotificationAdapter(mContext,notificationList,R.layout.rv_card_notifications);
        rvRecycle.setAdapter(notificationAdapter);
        swipeRefresh.setColorSchemeResources(R.color.colorBlue,R.color.colorOpenBlue,R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                notificationList.clear();
                isLastPage = false;
                isLoading = false;
                getNotifications();
            }
        });
        rvRecycle.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                getNotifications();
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

    private void getNotifications() {
        avi.setVisibility(View.VISIBLE);
        ServicesApi servicesApi = RetroWeb.getQassimRetrofit().create(ServicesApi.class);
        // The token argument is the stored JWT prefixed with "Bearer "; the page number is the
        // only other argument.
        Call<NotificationResponse> call = servicesApi.getNotifications("Bearer " + mSharedPrefManager.getUserData().getJwt_token(), currentPage);
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equals("1")) {
                        swipeRefresh.setRefreshing(false);
                        TOTAL_PAGES = response.body().getData().getPagination().getTotal_pages();
                        // An empty page only hides avi and shows layNoItem, and the paging flags
                        // stay unchanged; a page with rows hides layNoItem.
                        if (response.body().getData().getNotifications().size()!=0) {
                            layNoItem.setVisibility(View.GONE);
                            // With total_pages 2: page 1 (1 < 2) fills the list through updateAll
                            // and clears isLoading, and page 2 (equal) appends through InsertAll.
                            // With total_pages 1, page 1 replaces the list and sets isLastPage,
                            // which stops scroll paging.
                            if (currentPage < TOTAL_PAGES) {
                                if (notificationList.isEmpty())
                                    notificationAdapter.updateAll(response.body().getData().getNotifications());
                                else
                                    notificationAdapter.InsertAll(response.body().getData().getNotifications());
                                isLoading = false;
                            } else if (currentPage == TOTAL_PAGES) {
                                if (notificationList.isEmpty()) {
                                    notificationAdapter.updateAll(response.body().getData().getNotifications());
                                    isLastPage = true;
                                } else
                                    notificationAdapter.InsertAll(response.body().getData().getNotifications());
                            } else
                                isLastPage = true;
                            avi.hide();
                        }else{
                            avi.hide();
                            layNoItem.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                CommonUtil.handleException(mContext, t);
                t.printStackTrace();
                avi.hide();
                swipeRefresh.setRefreshing(false);
                // Clearing isLoading and stepping currentPage back lets the next scroll ask for
                // the failed page again; page 1 is never taken below 1.
                isLoading = false;
                if (currentPage > 1) currentPage--;

            }
        });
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
